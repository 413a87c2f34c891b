/*
 * Presents either the upcoming or the history visit list, chosen by isHistory. On start it asks
 * the API for visits and also subscribes to the locally stored visits. API results are inserted
 * through the repository, and the displayed items are rebuilt from the local emissions, skipping
 * ids outside filteredIds while a history search by apartment text is active. apiInProgress lets
 * an empty local emission show loading rather than an empty list while a request is pending.
 * Without a stored user profile the user id is -1 and start shows an error.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.visit_management;

import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mobi.ixtevan.raylibrary.common.PaginatorPresenter;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVisitsApiResponse;
import mobi.ixtevan.raylibrary.features.visitor_management.model.VisitManagementRepository;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing.items.VisitDetailItem;
import mobi.ixtevan.raylibrary.features.visitor_management.visit_management.listing.items.VisitListItem;
import mobi.ixtevan.raylibrary.utils.S;

public class VisitManagementPresenter extends PaginatorPresenter implements VisitManagementContract.Presenter {

    private VisitManagementContract.View view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Items currently shown, rebuilt from scratch on every local emission.
     */
    private ArrayList<VisitListItem> arrayItems = new ArrayList<>();

    private final boolean isHistory;
    private final VisitManagementRepository visitRepo;
    private final int userId;
    /**
     * Set when an API request is subscribed and cleared on success or error, whichever comes
     * first.
     */
    private boolean apiInProgress = false;
    /**
     * The ids the server gave for the history's tag, so the list shows only those; null without a tag.
     */
    private Set<Integer> filteredIds;

    public VisitManagementPresenter(boolean isHistory, VisitManagementRepository visitRepo) {
        this.isHistory = isHistory;
        this.visitRepo = visitRepo;

        if (S.prefs.getUserProfile() != null) {
            userId = S.prefs.getUserProfile().getId();
        } else {
            // -1 marks a missing profile; onViewStarted checks for it before loading anything.
            userId = -1;
        }
    }

    @Override
    public void onViewAttached(VisitManagementContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
        if (userId < 0) {
            view.showContentError();
            return;
        }

        fetchVisitsFromApi();

        // Fetch data from local DB anyway to display stored data to the user instantly.
        compositeDisposable.add(visitRepo.getVisits(isHistory).subscribe(visits -> {
            // An empty local list shows loading while an API call is pending, so the user does not
            // briefly see an empty state before the results arrive.
            if (visits == null || visits.isEmpty()) {
                arrayItems.clear();
                if (apiInProgress) {
                    view.showContentLoading();
                } else {
                    view.showEmptyList();
                }
            } else {
                addItemsToList(visits);
                view.setContentLoaded();
            }
        }, e -> view.showContentError()));
    }

    @Override
    public void onScrollToBottom() {

    }

    /**
     * Clears the list first, so each emission replaces the items instead of adding to them.
     */
    private void addItemsToList(List<Visit> visits) {
        arrayItems.clear();

        for (Visit visit : visits) {
            // For example, with filteredIds {4, 9} and stored visits 3, 4 and 9, only visits 4 and
            // 9 become items; with filteredIds null, all of them do.
            if (filteredIds != null && !filteredIds.contains(visit.getId())) continue;
            arrayItems.add(new VisitDetailItem(visit));
        }
    }

    @Override
    public VisitListItem getListItemAtPosition(int position) {
        // Positions at or beyond the end return null instead of throwing.
        if (position < arrayItems.size()) {
            return arrayItems.get(position);
        }

        return null;
    }

    @Override
    public int getListItemsCount() {
        return arrayItems.size();
    }

    @Override
    public void refreshList() {
        fetchVisitsFromApi();
    }

    @Override
    public void onFilterInputChanged(String text) {
        // Filter text only applies to the history list; the upcoming list ignores it.
        if (isHistory) {
            callGetVisitsHistoryApi(text);
        }
    }

    @Override
    public void onViewStopped() {
        compositeDisposable.dispose();
    }

    private void fetchVisitsFromApi() {
        if (isHistory) {
            // A null apartment means no filter, so the response handler resets filteredIds to
            // null.
            callGetVisitsHistoryApi(null);
        } else {
            callGetVisitsApi();
        }
    }

    private void callGetVisitsApi() {
        compositeDisposable.add(visitRepo.getVisitsFromApi()
                .doOnSubscribe(disposable -> apiInProgress = true)
                .doOnSuccess(response -> apiInProgress = false)
                .doOnError(e -> apiInProgress = false)
                .subscribe(response -> {
                    processVisitData((GetVisitsApiResponse) response);
                }, e -> {
                    // An error is shown only when nothing is displayed; otherwise the existing
                    // list stays as it is, with no error shown.
                    if (arrayItems.isEmpty()) {
                        view.showContentError();
                        processApiErrorByType(view, e);
                    }
                }));
    }

    private void callGetVisitsHistoryApi(String apartment) {
        compositeDisposable.add(visitRepo.getHistoryVisitsFromApi(apartment)
                .doOnSubscribe(disposable -> apiInProgress = true)
                .doOnSuccess(response -> apiInProgress = false)
                .doOnError(e -> apiInProgress = false)
                .subscribe(response -> {
                    // The filter is rebuilt on every response, and only for non-empty text. For
                    // example, a search that returns no visits leaves filteredIds empty and clears
                    // arrayItems, so processVisitData sees an empty response with no items and
                    // shows the empty list.
                    filteredIds = null;
                    if (!TextUtils.isEmpty(apartment) && response != null) {
                        filteredIds = new HashSet<>();
                        for (Visit visit : ((GetVisitsApiResponse) response).getVisits()) filteredIds.add(visit.getId());
                        if (filteredIds.isEmpty()) {
                            arrayItems.clear();
                        }
                    }
                    processVisitData((GetVisitsApiResponse) response);
                }, e -> {
                    if (arrayItems.isEmpty()) {
                        view.showContentError();
                        processApiErrorByType(view, e);
                    }
                }));
    }

    private void processVisitData(GetVisitsApiResponse response) {
        // A null or empty response changes the view only when nothing is displayed: null shows the
        // error state, and an empty response shows the empty list.
        if (response == null || response.getVisits().isEmpty()) {
            if (arrayItems.isEmpty()) {
                if (response == null) {
                    view.showContentError();
                } else {
                    view.showEmptyList();
                }
            }
        } else {

            // Save fetched visits into the local DB. Items in the RecyclerView will be updated due
            // to the observable subscribed to in onViewStarted();
            visitRepo.insertVisits(response.getVisits());
        }
    }

}
