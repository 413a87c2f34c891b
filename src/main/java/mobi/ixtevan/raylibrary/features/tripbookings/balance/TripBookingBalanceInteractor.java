/*
 * Builds the two network calls of the balance screen, a login and a balance request. Each runs on
 * RxJava's io scheduler and delivers its result on the Android main thread, where the presenter
 * updates the views.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.balance;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.data.api.requests.iot.TempIoTLoginApiRequest;
import mobi.ixtevan.raylibrary.data.api.requests.trip_bookings.GetTripBookingBalanceApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class TripBookingBalanceInteractor implements TripBookingBalanceContract.Interactor {
    @Override
    public Single<ApiResponse> tempLogin() {
        return new TempIoTLoginApiRequest().login()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> getBookingBalance(String token, String roomBookingRequestId) {
        // The token comes from the login call's response, and this call passes it through
        // unchanged.
        return new GetTripBookingBalanceApiAccess().getBalance(token, roomBookingRequestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
