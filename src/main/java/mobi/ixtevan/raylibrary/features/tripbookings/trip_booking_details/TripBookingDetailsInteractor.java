/*
 * Adapts the temporary login, booking details, check-in time and status change requests to the
 * contract's interactor role. Each method builds a fresh request object and asks it for a Single.
 * It subscribes that Single on the io scheduler so the network work stays off the UI thread, and
 * observes it on the Android main thread so the presenter can update its view directly inside the
 * callback. No state is kept between calls: the token and ids arrive as arguments every time.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.trip_booking_details;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.data.api.requests.iot.TempIoTLoginApiRequest;
import mobi.ixtevan.raylibrary.data.api.requests.trip_bookings.GetTripBookingDetailsApiAccess;
import mobi.ixtevan.raylibrary.data.api.requests.trip_bookings.PostTripBookingChangeStatusApiAccess;
import mobi.ixtevan.raylibrary.data.api.requests.trip_bookings.PostTripBookingCheckinTimeApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class TripBookingDetailsInteractor implements TripBookingDetailsContract.Interactor {
    // region iot
    @Override
    public Single<ApiResponse> tempLogin() {
        // Takes no token because its response supplies the token that the other calls need.
        return new TempIoTLoginApiRequest().login()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // endregion

    // region getting details
    @Override
    public Single<ApiResponse> getBookingDetailsPerRoom(String currentUserAccessToken,
                                                        String roomBookingID) {
        // Order matters here: subscribeOn chooses where the request runs and observeOn moves the
        // result back to the main thread. Without observeOn, the presenter's callbacks would touch
        // views from a background thread.
        return new GetTripBookingDetailsApiAccess().getBookingDetailsPerRoom(currentUserAccessToken,
                roomBookingID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> getBookingDetailsPerType(String currentUserAccessToken,
                                                        String roomBookingRequestID,
                                                        String roomTypeID) {
        // Needs both the request id and the room type id because no specific room is involved.
        return new GetTripBookingDetailsApiAccess().getBookingDetailsPerType(currentUserAccessToken,
                roomBookingRequestID,
                roomTypeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> getPastBookingDetailsPerRoom(String currentUserAccessToken,
                                                            String roomBookingID) {
        // Issues the same per-room request as getBookingDetailsPerRoom above, so both return the
        // same data for a given id; this is the one the presenter calls.
        return new GetTripBookingDetailsApiAccess().getBookingDetailsPerRoom(currentUserAccessToken,
                roomBookingID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // endregion

    // region modifying details
    @Override
    public Single<ApiResponse> changeBookingEstimatedArrivalTime(String currentUserAccessToken,
                                                                 String roomBookingRequestID,
                                                                 String timeStr24) {
        // timeStr24 is forwarded unchanged; the presenter builds the "HH:mm" string.
        return new PostTripBookingCheckinTimeApiAccess().setTime(currentUserAccessToken,
                roomBookingRequestID,
                timeStr24)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> requestCheckin(String currentUserAccessToken,
                                              String roomBookingRequestID) {
        // Check-in and checkout use the same request class and differ only in the method called on
        // it.
        return new PostTripBookingChangeStatusApiAccess().requestCheckin(currentUserAccessToken,
                roomBookingRequestID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> requestCheckout(String currentUserAccessToken,
                                               String roomBookingRequestID) {
        return new PostTripBookingChangeStatusApiAccess().requestCheckout(currentUserAccessToken,
                roomBookingRequestID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // endregion
}
