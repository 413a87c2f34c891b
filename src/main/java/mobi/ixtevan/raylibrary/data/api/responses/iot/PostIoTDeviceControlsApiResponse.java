package mobi.ixtevan.raylibrary.data.api.responses.iot;

import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * A control command the server accepted ("status" other than "error"); it carries no data.
 */
public class PostIoTDeviceControlsApiResponse extends ApiResponse {
}
