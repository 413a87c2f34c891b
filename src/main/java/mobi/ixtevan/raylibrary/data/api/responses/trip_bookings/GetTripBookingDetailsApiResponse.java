package mobi.ixtevan.raylibrary.data.api.responses.trip_bookings;

import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * One booking's details; the booking is null when the server did not answer "success".
 */
public class GetTripBookingDetailsApiResponse extends ApiResponse {

    private final boolean success;
    private final TripBooking booking;

    public GetTripBookingDetailsApiResponse(boolean success, TripBooking booking) {
        this.success = success;
        this.booking = booking;
    }

    public boolean isSuccess() {
        return success;
    }

    public TripBooking getBooking() {
        return booking;
    }
}
