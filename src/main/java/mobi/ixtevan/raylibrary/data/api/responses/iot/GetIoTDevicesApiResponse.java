package mobi.ixtevan.raylibrary.data.api.responses.iot;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * The devices of a device list answer, in the server's order.
 */
public class GetIoTDevicesApiResponse extends ApiResponse {

    private final ArrayList<IoTDevice> arrayDevices;

    public GetIoTDevicesApiResponse(ArrayList<IoTDevice> arrayDevices) {
        this.arrayDevices = arrayDevices;
    }

    public ArrayList<IoTDevice> getArrayDevices() {
        return arrayDevices;
    }
}
