package mobi.ixtevan.raylibrary.data.api.responses.trip_bookings;

import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * An ID document submission answer: whether the server said "success", and its message (may be null).
 */
public class PostTripBookingUserDocumentApiResponse extends ApiResponse {

    private final boolean success;
    private final String message;

    public PostTripBookingUserDocumentApiResponse(boolean success, String message) {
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
