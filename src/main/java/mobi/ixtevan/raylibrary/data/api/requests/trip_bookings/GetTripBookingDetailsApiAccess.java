/*
 * Loads the details of one trip booking in one of three ways: for a single room, for one room type
 * within a booking request, or for a past room booking. The three request methods differ only in
 * endpoint path and query parameters. All three share processSuccessResult, which checks the
 * reply's status and builds a TripBooking from its info object. Callers tell success apart by the
 * boolean in GetTripBookingDetailsApiResponse, not by an exception.
 */
package mobi.ixtevan.raylibrary.data.api.requests.trip_bookings;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.GetTripBookingDetailsApiResponse;

import org.json.JSONObject;

public class GetTripBookingDetailsApiAccess extends ApiAccess {
    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);

        String status = null;
        if(jsonObject.has("status"))
            status = jsonObject.getString("status");

        // Only the exact string success counts. A missing status stays null, and any other value
        // falls through to the failed response, which carries no booking.
        if(status != null && status.equals("success")) {
            JSONObject jsonObject1 = jsonObject.getJSONObject("info");

            TripBooking tripBooking = new TripBooking(jsonObject1);

            return new GetTripBookingDetailsApiResponse(true, tripBooking);
        }

        // A failed status still returns a response object instead of throwing, so callers must
        // check the flag before using the booking.
        return new GetTripBookingDetailsApiResponse(false, null);
    }

    public Single<ApiResponse> getBookingDetailsPerRoom(
            String strUserToken,
            String strRoomBookingId)
    {
        // Addresses a single room booking by its room-booking-id, with the token repeated as
        // jstoken and user-token.
        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/get-user-room-booking-details?jstoken=" + strUserToken + "&user-token=" + strUserToken + "&room-booking-id=" + strRoomBookingId;

        return sendUnauthenticatedGetRequest(strUrl);
    }

    public Single<ApiResponse> getBookingDetailsPerType(
            String strUserToken,
            String strRoomBookingRequestId,
            String strRoomTypeId)
    {
        // Here the booking is addressed by the request id together with a room type id, whereas
        // the per-room variant takes a single room booking id.
        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/get-user-booking-request-details?jstoken=" + strUserToken + "&user-token=" + strUserToken + "&room-booking-request-id=" + strRoomBookingRequestId + "&room-type-id=" + strRoomTypeId;

        return sendUnauthenticatedGetRequest(strUrl);
    }

    public Single<ApiResponse> getPastBookingDetailsPerRoom(
            String strUserToken,
            String strRoomBookingRequestId)
    {
        // Same query shape as getBookingDetailsPerRoom, but against the past room booking
        // endpoint.
        String strUrl = App.get().getString(R.string.trip_server_url) + "/mobile/booking/get-user-past-room-booking-details?jstoken=" + strUserToken + "&user-token=" + strUserToken + "&room-booking-id=" + strRoomBookingRequestId;

        return sendUnauthenticatedGetRequest(strUrl);
    }
}
