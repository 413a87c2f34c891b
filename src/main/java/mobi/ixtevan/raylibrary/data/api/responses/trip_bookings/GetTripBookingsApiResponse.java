/*
 * Wraps a booking list as an ApiResponse. The same list reference is stored and returned, so
 * changes a caller makes to it show up in later getter calls.
 */
package mobi.ixtevan.raylibrary.data.api.responses.trip_bookings;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * The bookings of one category (current, upcoming or past).
 */
public class GetTripBookingsApiResponse extends ApiResponse {

    private final ArrayList<TripBooking> arrayBookings;

    public GetTripBookingsApiResponse(ArrayList<TripBooking> arrayBookings) {
        this.arrayBookings = arrayBookings;
    }

    public ArrayList<TripBooking> getArrayBookings() {
        return arrayBookings;
    }
}
