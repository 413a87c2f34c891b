/*
 * Sends check-in and check-out requests for a room booking request as JSON POST bodies and reduces
 * the reply to a success flag and an optional message. Both request methods put the same three
 * keys into the body and differ only in endpoint path. Because processSuccessResult is shared,
 * both calls yield a PostTripBookingStatusApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.trip_bookings;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.PostTripBookingStatusApiResponse;

import org.json.JSONObject;

public class PostTripBookingChangeStatusApiAccess extends ApiAccess {
    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);

        // The empty-string default lets the equals check below run without a null test, and a
        // missing status reads as failure.
        String strStatus = "";
        if(jsonObject.has("status"))
            strStatus = jsonObject.getString("status");

        // message stays null when absent, so consumers of the response must handle a null message.
        String strMessage = null;
        if(jsonObject.has("message"))
            strMessage = jsonObject.getString("message");

        return new PostTripBookingStatusApiResponse(strStatus.equals("success"), strMessage);
    }

    public Single<ApiResponse> requestCheckin(
            String strUserToken,
            String strRoomBookingRequestId)
    {
        JSONObject jsonObject = new JSONObject();

        // JSONObject.put declares the checked JSONException, hence the try; the body is sent
        // afterwards with whatever keys were added.
        try
        {
            jsonObject.put("jstoken", strUserToken);
            jsonObject.put("user-token", strUserToken);
            jsonObject.put("room-booking-request-id", strRoomBookingRequestId);
        }
        catch(Exception e){}

        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/check-in-user";
        return sendUnauthenticatedPostRequest(strUrl, jsonObject);
    }

    public Single<ApiResponse> requestCheckout(
            String strUserToken,
            String strRoomBookingRequestId)
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("jstoken", strUserToken);
            jsonObject.put("user-token", strUserToken);
            jsonObject.put("room-booking-request-id", strRoomBookingRequestId);
        }
        catch(Exception e){}

        // Check-out posts to a path under /api/v1/public, while check-in uses the /mobile prefix.
        String strUrl = App.get().getString(R.string.trip_server_url) + "/api/v1/public/booking/check-out-user";
        return sendUnauthenticatedPostRequest(strUrl, jsonObject);
    }
}
