/*
 * Fetches the daily-rate balance for one room booking request from the trip server and turns the
 * reply into a TripBookingBalance. getBalance builds a GET URL from the user token and the request
 * id. processSuccessResult reads the body's info object and wraps the model in a
 * GetTripBookingBalanceApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.trip_bookings;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalance;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.GetTripBookingBalanceApiResponse;

import org.json.JSONObject;

public class GetTripBookingBalanceApiAccess extends ApiAccess {
    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        // getJSONObject throws JSONException when info is missing or is not an object, so such a
        // body ends in that exception and no empty balance is built.
        JSONObject jsonObject = new JSONObject(s).getJSONObject("info");

        TripBookingBalance tripBookingBalance = new TripBookingBalance(jsonObject);

        return new GetTripBookingBalanceApiResponse(tripBookingBalance);
    }

    public Single<ApiResponse> getBalance(
            String strUserToken,
            String strRoomBookingRequestId)
    {
        // The same user token is sent twice, as jstoken and as user-token; both values are
        // concatenated unencoded, so callers must pass URL-safe strings.
        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/get-room-booking-request-daily-rates?jstoken=" + strUserToken + "&user-token=" + strUserToken + "&room-booking-request-id=" + strRoomBookingRequestId;

        return sendUnauthenticatedGetRequest(strUrl);
    }
}
