/*
 * Wraps the three network requests used by the guest screen, building a fresh request object for
 * each call. Every returned Single subscribes on the RxJava io scheduler and delivers on the
 * Android main thread. This lets the presenter update views directly inside its callbacks.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.companions;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.data.api.requests.iot.TempIoTLoginApiRequest;
import mobi.ixtevan.raylibrary.data.api.requests.trip_bookings.PostTripBookingCompanionApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class TripBookingCompanionsInteractor implements TripBookingCompanionsContract.Interactor {

    @Override
    public Single<ApiResponse> tempLogin() {
        TempIoTLoginApiRequest ioTLoginApiRequest
                = new TempIoTLoginApiRequest();
        // The response from this login carries the token that the presenter passes to the other
        // two calls.
        return ioTLoginApiRequest.login()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> requestCompanionAddition(String strToken,
                                                        String strRoomBookingId,
                                                        String strEmail) {
        PostTripBookingCompanionApiAccess tripBookingCompanionApiRequest
                = new PostTripBookingCompanionApiAccess();
        // Addition and removal share one request class and take the same token, booking id and
        // email.
        return tripBookingCompanionApiRequest.requestCompanionAddition(
                strToken, strRoomBookingId, strEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> removeCompanion(String strToken,
                                               String strRoomBookingId,
                                               String strEmail) {

        PostTripBookingCompanionApiAccess tripBookingCompanionApiRequest
                = new PostTripBookingCompanionApiAccess();
        return tripBookingCompanionApiRequest.removeCompanion(
                strToken, strRoomBookingId, strEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
