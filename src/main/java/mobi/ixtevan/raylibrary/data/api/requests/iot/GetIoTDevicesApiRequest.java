/*
 * Queries the trip server for IoT devices, either every device available to a token or the devices
 * available in one room. Both requests go out unauthenticated and carry the token in the query
 * string. Both replies are parsed by the same processSuccessResult, which builds one IoTDevice per
 * element of an "info" array.
 */
package mobi.ixtevan.raylibrary.data.api.requests.iot;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.iot.GetIoTDevicesApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetIoTDevicesApiRequest extends ApiAccess {
    public Single<ApiResponse> getAvailableDevices(String token) {
        // The server base URL comes from the trip_server_url string resource, read through the App
        // singleton.
        String requestUrl = App.get().getString(R.string.trip_server_url) + "/api/v1/private/devices/get-devices?jstoken=" + token;
        return sendUnauthenticatedGetRequest(requestUrl);
    }

    public Single<ApiResponse> getDevicesPerRoom(String token, String roomId) {
        String requestUrl = App.get().getString(R.string.trip_server_url) + "/mobile/devices/get-user-availabe-devices?jstoken=" + token ;
        // The same token is passed as both jstoken and user-token, and roomId is appended as
        // room-id without encoding.
        requestUrl += "&user-token=" + token ;
        requestUrl += "&room-id=" + roomId;
        return sendUnauthenticatedGetRequest(requestUrl);
    }

    @Override
    protected ApiResponse processSuccessResult(String result) throws Exception {
        JSONObject resultsJson = new JSONObject(result);

        // getJSONArray throws if "info" is missing or is not an array, so such a reply fails
        // instead of producing an empty list.
        JSONArray devicesJsonArray = resultsJson.getJSONArray("info");
        ArrayList<IoTDevice> ioTDeviceList = new ArrayList<>();

        for(int i = 0; i < devicesJsonArray.length(); i++) {
            JSONObject neighbor = devicesJsonArray.getJSONObject(i);
            IoTDevice ioTDevice = new IoTDevice(neighbor);
            ioTDeviceList.add(ioTDevice);
        }

        return new GetIoTDevicesApiResponse(ioTDeviceList);
    }
}
