/*
 * Fetches lists of a user's trip bookings in three groups: current, upcoming and past. Each getter
 * only swaps the endpoint path. Every reply is parsed by the same processSuccessResult into a list
 * of TripBooking models, wrapped in GetTripBookingsApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.trip_bookings;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.GetTripBookingsApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTripBookingsApiAccess extends ApiAccess {
    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        // info must be a JSON array. An empty array gives an empty list, while a missing field
        // throws JSONException.
        JSONArray jsonInfoArr = new JSONObject(s).getJSONArray("info");

        ArrayList<TripBooking> tripBookings = new ArrayList<>();
        // Entries keep the server's order. Each element must be an object, or getJSONObject throws
        // and the whole parse fails.
        for(int i = 0; i < jsonInfoArr.length(); i++) {
            JSONObject jsonTripBooking = jsonInfoArr.getJSONObject(i);

            tripBookings.add(new TripBooking(jsonTripBooking));
        }

        return new GetTripBookingsApiResponse(tripBookings);
    }

    /**
     * The token goes into the query string twice, as jstoken and as user-token.
     */
    public Single<ApiResponse> getCurrentBookings(String strUserToken)
    {
        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/get-user-current-bookings?jstoken=" + strUserToken + "&user-token=" + strUserToken;

        return sendUnauthenticatedGetRequest(strUrl);
    }

    public Single<ApiResponse> getUpcomingBookings(String strUserToken)
    {
        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/get-user-upcoming-bookings?jstoken=" + strUserToken + "&user-token=" + strUserToken;

        return sendUnauthenticatedGetRequest(strUrl);
    }

    public Single<ApiResponse> getPastBookings(String strUserToken)
    {
        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/get-user-past-bookings?jstoken=" + strUserToken + "&user-token=" + strUserToken;

        return sendUnauthenticatedGetRequest(strUrl);
    }
}
