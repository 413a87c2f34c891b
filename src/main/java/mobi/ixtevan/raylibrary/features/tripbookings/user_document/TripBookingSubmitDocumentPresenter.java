/*
 * Runs a two-step submission. It checks the document, logs in for a temporary token, then posts
 * the document with that token, and tells the view about progress, failure or success. The
 * document and token are kept in fields between the steps. Every subscription goes into one
 * CompositeDisposable, which onViewStopped disposes.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.user_document;

import io.reactivex.disposables.CompositeDisposable;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingUserDocument;
import mobi.ixtevan.raylibrary.data.api.responses.iot.TempIoTLoginApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.PostTripBookingUserDocumentApiResponse;

public class TripBookingSubmitDocumentPresenter extends RayApiPresenter implements TripBookingSubmitDocumentContract.Presenter {

    /**
     * Holds both request subscriptions so that one dispose call stops them when the view stops.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private TripBookingSubmitDocumentContract.View view;
    private TripBookingSubmitDocumentContract.Interactor interactor;

    private String token;
    private TripBookingUserDocument document;

    public TripBookingSubmitDocumentPresenter(TripBookingSubmitDocumentContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onViewAttached(TripBookingSubmitDocumentContract.View view) {
        this.view = view;
        // Hands this presenter back to the view; the activity relies on this call to get its
        // presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
    }

    @Override
    public void onViewStopped() {
        // A disposed CompositeDisposable also disposes anything added to it later, so requests
        // started after this never deliver.
        compositeDisposable.dispose();
    }

    // region Business Methods

    @Override
    public void onSubmitSelected(TripBookingUserDocument document) {
        this.document = document;
        // An invalid document fails with a null reason, which makes the view show its generic
        // message, and no progress dialog is shown.
        if (document.isValid()) {
            tempLogin();
        } else {
            view.showSubmissionFailed(null);
        }
    }

    private void tempLogin() {
        // Shown before the login starts; each failure path ends in showSubmissionFailed and the
        // success path in finishWithResultFlagOn, and both hide it.
        view.showSubmissionInProgress();
        compositeDisposable.add(
            interactor.tempLogin()
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        view.showSubmissionFailed(null);
                    } else {
                        // The document is submitted only after the token has been stored, so the
                        // post never runs with the token unset.
                        token = ((TempIoTLoginApiResponse) response).getToken();
                        submitDocument();
                    }
                })
        );
    }

    private void submitDocument() {
        compositeDisposable.add(
            interactor.submitDocument(token, document)
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        view.showSubmissionFailed(null);
                    } else {
                        PostTripBookingUserDocumentApiResponse rsp = (PostTripBookingUserDocumentApiResponse) response;
                        // The server's success flag decides the outcome. On failure its message is
                        // shown, and the view falls back to a generic string if the message is
                        // null.
                        boolean isSuccess = rsp.isSuccess();
                        String message = rsp.getMessage();
                        if (isSuccess) {
                            view.finishWithResultFlagOn();
                        } else {
                            view.showSubmissionFailed(message);
                        }
                    }
                })
        );
    }

    // endregion
}
