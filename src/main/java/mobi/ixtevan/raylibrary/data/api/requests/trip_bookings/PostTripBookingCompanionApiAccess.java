/*
 * Adds or removes a companion on a room booking, identifying the companion by email address. Both
 * requests send the same JSON body of token, email and room booking id, so only the endpoint
 * decides between adding and removing. Replies from either call go through the shared
 * processSuccessResult, which gives a PostTripBookingCompanionApiResponse with a success flag and
 * an optional message.
 */
package mobi.ixtevan.raylibrary.data.api.requests.trip_bookings;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.PostTripBookingCompanionApiResponse;

import org.json.JSONObject;

public class PostTripBookingCompanionApiAccess extends ApiAccess {
    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);

        String strStatus = "";
        if(jsonObject.has("status"))
            strStatus = jsonObject.getString("status");

        String strMessage = null;
        if(jsonObject.has("message"))
            strMessage = jsonObject.getString("message");

        // Success requires status to be exactly success. The message is passed through as is, or
        // as null when absent, so on a failure the caller may get only the false flag.
        return new PostTripBookingCompanionApiResponse(strStatus.equals("success"), strMessage);
    }

    /**
     * Posts to request-companion-to-join. The body keys jstoken and user-token both carry the same
     * user token.
     */
    public Single<ApiResponse> requestCompanionAddition(
            String strUserToken,
            String strRoomBookingId,
            String strCompanionEmail)
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("jstoken", strUserToken);
            jsonObject.put("user-token", strUserToken);
            jsonObject.put("companion-email", strCompanionEmail);
            jsonObject.put("room-booking-id", strRoomBookingId);
        }
        catch(Exception e){}

        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/request-companion-to-join";
        return sendUnauthenticatedPostRequest(strUrl, jsonObject);
    }

    /**
     * Builds the same body as requestCompanionAddition, so any change to the key set has to be
     * made in both methods.
     */
    public Single<ApiResponse> removeCompanion(
            String strUserToken,
            String strRoomBookingId,
            String strCompanionEmail)
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("jstoken", strUserToken);
            jsonObject.put("user-token", strUserToken);
            jsonObject.put("companion-email", strCompanionEmail);
            jsonObject.put("room-booking-id", strRoomBookingId);
        }
        catch(Exception e){}

        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/remove-companion";
        return sendUnauthenticatedPostRequest(strUrl, jsonObject);
    }
}
