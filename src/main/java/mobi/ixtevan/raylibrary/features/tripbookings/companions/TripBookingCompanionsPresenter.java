/*
 * Holds the room booking id and the tenant list for the guest screen, and turns user events into
 * view states and network work. Adding or removing a companion is a two-stage chain: a temporary
 * login gives a token, then the change request is sent with that token, the booking id and the
 * email. On success the local list is updated, the view is re-rendered and the result is flagged
 * OK. Every outcome shows a message. All subscriptions go into one CompositeDisposable, which
 * onViewStopped disposes.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.companions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingTenant;
import mobi.ixtevan.raylibrary.data.api.responses.iot.TempIoTLoginApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.PostTripBookingCompanionApiResponse;

public class TripBookingCompanionsPresenter extends RayApiPresenter implements TripBookingCompanionsContract.Presenter {
    private TripBookingCompanionsContract.Interactor interactor;
    private TripBookingCompanionsContract.View view;

    /**
     * Collects both the outer login and the inner request subscriptions, so they all end together
     * when the view stops.
     */
    private CompositeDisposable compositeDisposable
            = new CompositeDisposable();

    /**
     * Token from the latest login, overwritten by each operation.
     */
    private String token;
    private String roomBookingId;
    private ArrayList<TripBookingTenant> arrayTenants;

    public TripBookingCompanionsPresenter(TripBookingCompanionsContract.Interactor _interactor,
                                          String strRoomBookingId,
                                          ArrayList<TripBookingTenant> _arrayTenants) {
        this.interactor = _interactor;
        this.roomBookingId = strRoomBookingId;
        // A null list becomes an empty one, so size, isEmpty and add need no null checks.
        if (_arrayTenants == null) {
            this.arrayTenants = new ArrayList<>(0);
        } else {
            // The passed list is kept rather than copied, so additions and removals change the
            // caller's list object.
            this.arrayTenants = _arrayTenants;
        }
    }

    //region Life-Cycle Handlers

    @Override
    public void onViewAttached(TripBookingCompanionsContract.View _view) {
        this.view = _view;
        // Hands this presenter back to the view, which stores it for its button and dialog
        // callbacks.
        this.view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
        // A missing id wins over the list: when the id is null the error shows even if tenants
        // were passed.
        if (this.roomBookingId == null) {
            this.view.showContentError();

        } else if (this.arrayTenants.isEmpty()) {
            this.view.showEmptyList();

        } else {
            this.view.showContent();
        }
    }

    @Override
    public void onViewStopped() {
        // Disposing cancels any pending login or change request, so none of their callbacks run
        // once the view has stopped.
        this.compositeDisposable.dispose();
    }
    //endregion

    //region User Events Handlers

    @Override
    public int getCompanionsCount() {
        return this.arrayTenants.size();
    }

    @Override
    public TripBookingTenant getCompanionAt(int intPosition) {
        // Positions are bounds-checked. For example, with 2 tenants, positions 0 and 1 return
        // entries, while -1 and 2 return null.
        return intPosition < 0
                || intPosition >= this.arrayTenants.size()
                    ? null
                    : this.arrayTenants.get(intPosition);
    }

    @Override
    public void onAddNewCompanionSelected() {
        this.view.openCompanionAdditionScreen();
    }

    @Override
    public void onAddNewCompanionRequested(String strEmail) {
        requestCompanionAddition(strEmail);
    }

    @Override
    public void onRemoveCompanionConfirmed(String strEmail) {
        requestCompanionRemoval(strEmail);
    }

    @Override
    public void onRemoveCompanionSelected(int intPosition) {
        // Nothing happens for an invalid position or a tenant without a username, because the
        // username is the email used for removal.
        TripBookingTenant companionToRemove
                = getCompanionAt(intPosition);
        if (companionToRemove != null
                && companionToRemove.getUsername() != null) {
            this.view.showCompanionRemovalConfirmation(companionToRemove.getUsername());
        }
    }
    //endregion

    //region Companion Addition

    private void requestCompanionAddition(String strEmail) {
        // Shown before the login starts, so the user sees progress for the whole chain.
        this.view.showOperationInProgress();

        compositeDisposable.add(
                interactor.tempLogin()
                        .subscribe((response, err) -> {

                            // The progress indicator stays up across both calls. It is cleared
                            // only on login failure or when the addition request returns.
                            if (err != null) {
                                this.view.clearOperationInProgress();
                                this.view.displayOperationResultMessage(
                                        false, null);

                            } else {
                                // The cast relies on the login Single emitting this subtype.
                                TempIoTLoginApiResponse apiResponse
                                        = (TempIoTLoginApiResponse) response;
                                this.token = apiResponse.getToken();

                                compositeDisposable.add(
                                        interactor.requestCompanionAddition(
                                                this.token, this.roomBookingId, strEmail)
                                                .subscribe((response1, err2) -> {

                                                    // Cleared before either outcome is handled, so the
                                                    // indicator does not outlive the request.
                                                    this.view.clearOperationInProgress();

                                                    if (err2 != null) {
                                                        this.view.displayOperationResultMessage(
                                                                false, null);

                                                    } else {
                                                        PostTripBookingCompanionApiResponse apiResponse1
                                                                = (PostTripBookingCompanionApiResponse) response1;

                                                        // A response can arrive without an error and still
                                                        // report failure. Only isSuccess decides whether the
                                                        // local list changes.
                                                        boolean isSuccess = apiResponse1.isSuccess();
                                                        String strMessage = apiResponse1.getMessage();

                                                        if (isSuccess) {
                                                            // The local list changes only after the server
                                                            // confirms. On failure the addition dialog stays
                                                            // open, because closeCompanionAdditionScreen is not
                                                            // called.
                                                            handleCompanionAdded(strEmail);
                                                        }

                                                        this.view.displayOperationResultMessage(
                                                                isSuccess, strMessage);
                                                    }
                                                }));
                            }
                        }));
    }

    private void handleCompanionAdded(String strEmail) {
        // The new tenant holds only the email and is appended at the end, so it appears last once
        // showContent rebuilds the list.
        TripBookingTenant tenantAdded = new TripBookingTenant(strEmail);
        this.arrayTenants.add(tenantAdded);
        this.view.showContent();

        this.view.closeCompanionAdditionScreen();
        this.view.setResultFlagOnFinish();
    }
    //endregion

    //region Companion Removal

    private void requestCompanionRemoval(String strEmail) {
        // Uses the same login-then-request chain as addition, with a separate token fetch on each
        // removal.
        this.view.showOperationInProgress();

        compositeDisposable.add(
                this.interactor.tempLogin()
                        .subscribe((response, err) -> {

                            // As with addition, removal keeps the progress indicator up across both
                            // calls. It is cleared only on login failure or when the removal
                            // request returns.
                            if (err != null) {
                                this.view.clearOperationInProgress();
                                this.view.displayOperationResultMessage(
                                        false, null);

                            } else {
                                TempIoTLoginApiResponse apiResponse
                                        = (TempIoTLoginApiResponse) response;
                                // Overwrites the stored token with the one from this login.
                                this.token = apiResponse.getToken();

                                compositeDisposable.add(
                                        interactor.removeCompanion(this.token, this.roomBookingId, strEmail)
                                                .subscribe((response1, err2) -> {

                                                    this.view.clearOperationInProgress();

                                                    if (err2 != null) {
                                                        this.view.displayOperationResultMessage(
                                                                false, null);

                                                    } else {
                                                        PostTripBookingCompanionApiResponse apiResponse1
                                                                = (PostTripBookingCompanionApiResponse) response1;

                                                        boolean isSuccess = apiResponse1.isSuccess();
                                                        String strMessage = apiResponse1.getMessage();

                                                        if (isSuccess) {
                                                            // The tenant is removed locally only when the server
                                                            // reports success.
                                                            handleCompanionRemoved(strEmail);
                                                        }

                                                        this.view.displayOperationResultMessage(
                                                                isSuccess, strMessage);
                                                    }
                                                }));
                            }
                        }));
    }

    private void handleCompanionRemoved(String strEmail) {
        // Only the first tenant whose username equals the email is removed. For example, with a,
        // b, a and email a, the list becomes b, a. If nothing matches, the list is unchanged but
        // the view still refreshes below.
        for(int i = 0; i < this.arrayTenants.size(); i++) {
            String strUsername = this.arrayTenants.get(i).getUsername();
            if (strUsername != null
                    && strUsername.equals(strEmail)) {

                this.arrayTenants.remove(i);
                break;
            }
        }
        // Removing the last guest switches the screen to the empty message instead of an empty
        // list.
        if (this.arrayTenants.isEmpty()) {
            this.view.showEmptyList();
        } else {
            this.view.showContent();
        }

        // Flagged even when no local entry matched, because the server already reported success.
        this.view.setResultFlagOnFinish();
    }
    //endregion
}
