/*
 * Wraps one parsed balance object so it can be returned as an ApiResponse; the balance is stored
 * once and returned as is.
 */
package mobi.ixtevan.raylibrary.data.api.responses.trip_bookings;

import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingBalance;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * The balance and daily rates of one booking request.
 */
public class GetTripBookingBalanceApiResponse extends ApiResponse {

    private final TripBookingBalance balance;

    /**
     * This takes the balance as built by the caller and neither copies nor checks it.
     */
    public GetTripBookingBalanceApiResponse(TripBookingBalance balance) {
        this.balance = balance;
    }

    public TripBookingBalance getBalance() {
        return balance;
    }
}
