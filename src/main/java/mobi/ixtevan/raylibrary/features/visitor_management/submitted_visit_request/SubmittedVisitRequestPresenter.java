/*
 * Drives the screen for one submitted visit. On start it subscribes to the locally stored visit to
 * fill the view, and shows the content once visit settings are known, taken from the shared
 * callback or fetched from the settings API. It can also refresh the visit from the API in the
 * background, writing the result back through visitRepo.updateVisit rather than handing it to the
 * view. Cancelling runs from the view's dialog through cancelVisit to the repository, then marks
 * the cached visit as canceled history. onViewAttached must run before onViewStarted because the
 * view is null until then, and onViewStopped disposes every subscription.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.submitted_visit_request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitStatus;
import mobi.ixtevan.raylibrary.data.api.requests.visit_management.VisitManagementSettingsApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVisitRequestApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.PostCancelVisitApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.VisitManagementSettingsApiResponse;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;

public class SubmittedVisitRequestPresenter extends RayApiPresenter implements SubmittedVisitRequestContract.Presenter {

    private SubmittedVisitRequestContract.View view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    private final int visitId;
    private final VisitManagementRepository visitRepo;
    private final VisitManagementCallback callback;
    /**
     * Latest non-null visit emitted by the local store; cancellation and the background refresh
     * both read it.
     */
    private Visit visit;
    /**
     * Set when settings arrive before any visit has loaded; the first non-null visit emission then
     * shows the content and clears the flag, so the content appears only once both settings and
     * visit exist.
     */
    private boolean showContentDataAfterVisitUpdated = false;

    public SubmittedVisitRequestPresenter(int visitId, VisitManagementRepository visitRepo, VisitManagementCallback callback) {
        this.visitId = visitId;
        this.visitRepo = visitRepo;
        this.callback = callback;
    }

    @Override
    public void cancelClicked() {
        view.showCancellationDialog();
    }

    @Override
    public void cancelDialogAccepted(int visitId) {
        cancelVisit(visitId);
    }

    @Override
    public void onViewAttached(SubmittedVisitRequestContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
        // Ids of zero or below are rejected up front, and nothing is subscribed in that case.
        if (visitId <= 0) {
            view.showContentError();
            return;
        }

         // Fetch visit from local DB and update UI.
        compositeDisposable.add(visitRepo.getVisit(visitId).subscribe(visit -> {
            // Null emissions are ignored, so the previously shown visit stays on screen.
            if (visit != null) {
                view.setVisitData(visit);
                this.visit = visit;
                if (showContentDataAfterVisitUpdated) {
                    view.showContentData();
                    showContentDataAfterVisitUpdated = false;
                }
            }
        }));



        // If the needed "settings" object is already available in module callback, then skip
        // fetching it from API.
        if (callback.getSettings() != null) { // Settings available.

            // With settings already cached, the content is shown at once, without waiting for the
            // visit to load.
            view.showContentData();
            view.setTermsAndConditions(callback.getSettings().getTermsAndConditions());
            // The view decides whether the visit should also be refreshed from the API.
            if (view.updateInBackground()) {
                updateVisitInBackground();
            }

        } else { // Settings not available --> fetch it from API and update.

            view.showContentLoading();
            // The settings request runs on the io scheduler and its callbacks run on the Android
            // main thread, because they touch the view.
            compositeDisposable.add(new VisitManagementSettingsApiAccess().getSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                // When the response is invalid, isValidSettingsResponse has already shown the
                // error state, so there is nothing more to do.
                if (!isValidSettingsResponse((VisitManagementSettingsApiResponse) response)) return;

                // If no visit has loaded yet, showing the content is deferred to the local visit
                // subscription through the flag.
                if (visit != null) {
                    view.showContentData();
                } else {
                    showContentDataAfterVisitUpdated = true;
                }

                // Fetch visit from API and update.
                if (view.updateInBackground()) {
                    updateVisitInBackground();
                }

            }, e -> {
                view.showContentError();
                processApiErrorByType(view, e);
            }));
        }
    }

    /**
     * Refresh failures are only printed, so the locally stored visit stays displayed with no error
     * state.
     */
    private void updateVisitInBackground() {
        compositeDisposable.add(visitRepo.getVisitFromApi(visitId).subscribe(response -> {
            processGetVisitResponse((GetVisitRequestApiResponse) response);
        }, Throwable::printStackTrace));
    }

    @Override
    public void onViewStopped() {
        compositeDisposable.dispose();
    }

    /**
     * Uses the id passed in from the dialog, not the field; only an id of exactly zero is rejected
     * here.
     */
    private void cancelVisit(int visitId) {
        if (visitId == 0) {
            view.showContentError();
            return;
        }

        view.showContentLoading();
        compositeDisposable.add(visitRepo.cancelVisit(visitId).subscribe(response -> {
            processCancelVisitResponse((PostCancelVisitApiResponse) response);
        }, e -> {
            view.showContentError();
            processApiErrorByType(view, e);
        }));
    }



    /**
     * Any non-null response counts as success. The cached visit is marked CANCELED and history,
     * stored through the repository, and then the view is told the cancellation finished.
     */
    private void processCancelVisitResponse(PostCancelVisitApiResponse response) {
        if (response == null) {
            view.showContentError();
        } else {
            visit.setStatus(VisitStatus.CANCELED);
            visit.setHistory(true);
            visitRepo.updateVisit(visit);
            view.onCancelCompleted();
        }
    }

    /**
     * The server copy takes its history flag from the cached visit before being stored. For
     * example, if the cached visit has history set to true, the fetched visit is saved with true
     * whatever the API sent.
     */
    private void processGetVisitResponse(GetVisitRequestApiResponse response) {
        if (response != null && response.getVisit() != null) {
            Visit visit = response.getVisit();
            if (this.visit != null) visit.setHistory(this.visit.isHistory());
            visitRepo.updateVisit(visit);
        }
    }

    /**
     * As a side effect, valid settings are stored on the callback, so a later onViewStarted takes
     * the cached-settings branch and skips this API call.
     */
    private boolean isValidSettingsResponse(VisitManagementSettingsApiResponse response) {
        if (response == null || response.getSettings() == null) {
            view.showContentError();
            return false;
        }

        callback.setSettings(response.getSettings());
        view.setTermsAndConditions(response.getSettings().getTermsAndConditions());
        return true;
    }
}
