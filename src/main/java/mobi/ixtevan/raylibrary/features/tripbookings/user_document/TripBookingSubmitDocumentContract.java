/*
 * Groups the view, presenter and interactor interfaces for the document submission screen. The
 * view shows progress, a failure with an optional reason, or a success that finishes it; the
 * presenter takes a finished document; the interactor offers two asynchronous calls.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.user_document;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingUserDocument;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class TripBookingSubmitDocumentContract {

    public interface View extends BaseView<Presenter> {

        void finishWithResultFlagOn();
        void showSubmissionInProgress();
        void showSubmissionFailed(String reason);
    }

    public interface Presenter extends BasePresenter<TripBookingSubmitDocumentContract.View> {

        void onSubmitSelected(TripBookingUserDocument document);
    }

    public interface Interactor {

        /**
         * Its response carries the token that the presenter then passes to submitDocument.
         */
        Single<ApiResponse> tempLogin();

        Single<ApiResponse> submitDocument(String strToken, TripBookingUserDocument document);
    }
}
