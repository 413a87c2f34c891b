/*
 * Wraps the two document-submission API requests in Singles that run their network work on the io
 * scheduler and deliver results on the Android main thread. Presenter callbacks can therefore
 * update views directly. Each call creates a new request object.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.user_document;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingUserDocument;
import mobi.ixtevan.raylibrary.data.api.requests.iot.TempIoTLoginApiRequest;
import mobi.ixtevan.raylibrary.data.api.requests.trip_bookings.PostTripBookingUserDocumentApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class TripBookingSubmitDocumentInteractor implements TripBookingSubmitDocumentContract.Interactor {

    @Override
    public Single<ApiResponse> tempLogin() {
        return new TempIoTLoginApiRequest().login()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> submitDocument(String strToken, TripBookingUserDocument document) {
        // The token from tempLogin is passed to the request as given.
        return new PostTripBookingUserDocumentApiAccess().submitDocument(strToken, document)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
