package mobi.ixtevan.raylibrary.data.api.responses.trip_bookings;

import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * An estimated-arrival-time change answer: whether the server said "success", and its message (may be null).
 */
public class PostTripBookingCheckinTimeApiResponse extends ApiResponse {

    private final boolean success;
    private final String message;

    public PostTripBookingCheckinTimeApiResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
