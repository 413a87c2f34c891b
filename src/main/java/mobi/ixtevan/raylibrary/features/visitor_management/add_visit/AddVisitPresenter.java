/*
 * Loads the visit by id for the fragment, takes the visit settings from the cache held by the
 * callback or from the settings API, and validates or submits a Visit on request. All
 * subscriptions share one CompositeDisposable, which onViewStopped disposes. onViewAttached must
 * run first, because every callback uses the view it stores.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_visit;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.requests.visit_management.VisitManagementSettingsApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.VisitManagementSettingsApiResponse;
import mobi.ixtevan.raylibrary.features.visitor_management.VisitManagementCallback;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;

public class AddVisitPresenter extends RayApiPresenter implements AddVisitContract.Presenter {

    //region Components
    private final VisitManagementRepository visitRepo;
    private final VisitManagementCallback callback;
    private AddVisitContract.View view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    //endregion

    //region Variables

    private final int visitId;

    //endregion

    public AddVisitPresenter(int visitId, VisitManagementRepository visitRepo, VisitManagementCallback callback) {
        this.visitId = visitId;
        this.visitRepo = visitRepo;
        this.callback = callback;
    }

    //region Base Presenter Implementation
    @Override
    public void onViewAttached(AddVisitContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
        // The visit load is subscribed before the loading state is shown; a null visit leaves the
        // form unchanged, while a failure replaces the content with the error message.
        compositeDisposable.add(visitRepo.getVisit(visitId).subscribe(visit -> {
            if (visit != null) {
                view.setVisitData(visit);
            }
        }, error -> {
            view.showContentError();
            processApiErrorByType(view, error);
        }));
        view.showContentLoading();
        // Cached settings skip the network call; otherwise they are fetched on the io scheduler,
        // delivered on the main thread and cached in processSettingsResponse.
        if (callback.getSettings() != null) {
            view.showContent(callback.getSettings());
            return;
        }
        compositeDisposable.add(new VisitManagementSettingsApiAccess()
                .getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> processSettingsResponse((VisitManagementSettingsApiResponse) response),
                        error -> {
                            view.showContentError();
                            processApiErrorByType(view, error);
                        }));
    }

    private void processSettingsResponse(VisitManagementSettingsApiResponse response) {
        // A response without settings counts as an error and is not cached.
        if (response == null || response.getSettings() == null) {
            view.showContentError();
        } else {
            callback.setSettings(response.getSettings());
            view.showContent(response.getSettings());
        }
    }

    @Override
    public void onViewStopped() {
        compositeDisposable.dispose();
    }
    //endregion

    //region Use Case
    @Override
    public void addVisitClicked(Visit visit) {
        // A null visit is ignored without showing the loader.
        if (visit == null) {
            return;
        }
        view.showContentLoading();
        compositeDisposable.add(visitRepo.addVisit(visit)
                .subscribe(response -> view.addVisitCompleted(),
                        error -> {
                            view.showContentError();
                            processApiErrorByType(view, error);
                        }));
    }

    @Override
    public boolean canSubmitVisit(Visit visit) {
        final long dateStart = visit.getStartTime();
        final long dateEnd = visit.getEndTime();
        // Start and end are compared with the current time in seconds. For example, at now =
        // 1,000,000, start 1,000,600 with end 1,000,600 fails because the end must be strictly
        // later, and start 999,000 fails because it is already past.
        final boolean isStartDateEndDateBroken = dateStart < System.currentTimeMillis() / 1000 || dateEnd <= dateStart;
        // A purpose counts as given when none is required, or when the required purpose is
        // non-empty.
        final boolean isPurposeGiven = !visit.isPurposeRequired() || (visit.isPurposeRequired() && !TextUtils.isEmpty(visit.getPurpose()));
        // A start or end of zero means unset, and at least one visitor is required; vehicles are
        // not checked.
        return dateStart != 0L
                && dateEnd != 0L
                && !visit.getVisitors().isEmpty()
                && isPurposeGiven
                && !isStartDateEndDateBroken;
    }
    //endregion
}
