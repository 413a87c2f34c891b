/*
 * Sends a device's desired state to the trip server as an unauthenticated PUT and treats a reply
 * whose status is "error" as a failure. The body combines the state's generated JSON, placed under
 * "commands", with the device id. A successful reply carries no data into the result.
 */
package mobi.ixtevan.raylibrary.data.api.requests.iot;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceState;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.iot.PostIoTDeviceControlsApiResponse;

import org.json.JSONObject;

public class PostIoTDeviceControlsApiRequest extends ApiAccess {
    public Single<ApiResponse> updateDeviceState(String token, String deviceId, IoTDeviceState ioTDeviceState) {
        // The token travels in the query string, not in the body.
        String requestUrl = App.get().getString(R.string.trip_server_url) + "/api/v1/private/iot/control-device?jstoken=" + token;

        JSONObject params = new JSONObject();
        try {
            params.put("commands", ioTDeviceState.generateJSONObject());
            params.put("device-id", deviceId);
        } catch (Exception e) {}

        return sendUnauthenticatedPutRequest(requestUrl, params);
    }

    @Override
    protected ApiResponse processSuccessResult(String result) throws Exception {
        JSONObject resultsJson = new JSONObject(result);

        // getString throws when "status" is absent, so every reply must carry that field.
        String statusString = resultsJson.getString("status");
        if(statusString.equals("error")) {
            String message = resultsJson.getString("message");
            // The server's message becomes the exception text, so an error status in a successful
            // HTTP reply still ends as a failed result.
            throw new Exception(message);
        }

        return new PostIoTDeviceControlsApiResponse();
    }
}
