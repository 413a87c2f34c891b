/*
 * Loads saved vehicles page by page and holds the list rows the adapter draws: one detail row per
 * vehicle not already on the visit, plus a trailing loader row while more pages exist. The view
 * starts the first page with onViewStarted, and further pages come from onScrollToBottom. Each
 * response drops the old loader, appends rows, adds a new loader if needed and tells the view
 * which range changed. onViewStopped disposes every pending request; any request added after that
 * is disposed at once, so this presenter does not load again.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles;

import android.util.SparseIntArray;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.common.PaginatorPresenter;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVehiclesApiResponse;
import mobi.ixtevan.raylibrary.features.visitor_management.add_existing_vehicles.listing.items.ExistingVehicleDetailItem;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingListItem;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingLoaderItem;

public class AddExistingVehiclesPresenter extends PaginatorPresenter implements AddExistingContract.Presenter {

    private AddExistingContract.View view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private AddExistingContract.Interactor interactor;
    private boolean hasMore = true;
    /**
     * Last page number the server returned. The next request asks for this plus one, so the first
     * request asks for page 1.
     */
    private int pageNumber = 0;
    private ArrayList<ExistingListItem> arrayItems = new ArrayList();


    public AddExistingVehiclesPresenter(AddExistingContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onScrollToBottom() {
         if (this.hasMore) {
            getVehicles(false);
        }
    }

    @Override
    public ExistingListItem getListItemAtPosition(int position) {
        // Positions at or past the end give null.
        if (position < this.arrayItems.size()) {
            return this.arrayItems.get(position);
        }
        return null;
    }

    @Override
    public int getListItemsCount() {
        return this.arrayItems.size();
    }

    @Override
    public void onViewAttached(AddExistingContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
        getVehicles( true);
    }

    @Override
    public void onViewStopped() {
        compositeDisposable.dispose();
    }

    private void getVehicles(boolean isStartLoading) {
        if (isStartLoading) view.showContentLoading();
        // On error the view shows the error state, and the base class's handler also gets the
        // throwable.
        compositeDisposable.add(this.interactor.getVehicles(this.pageNumber + 1).subscribe(response -> processGetVehiclesResponse((GetVehiclesApiResponse) response), throwable -> {
            view.showContentError();
            processApiErrorByType(view, throwable);
        }));
    }

    private void processGetVehiclesResponse(GetVehiclesApiResponse response) {
        if (response == null) {
            view.showContentError();
            return;
        }
        // Done before measuring so that previousMaxIndex is the first new row's position. For
        // example, 20 rows plus a loader become 20 rows, and the next page's rows start at index
        // 20.
        removeLoaderItem();
        int previousMaxIndex = this.arrayItems.size();
        this.pageNumber = response.getPageNumber();
        this.hasMore = response.hasMore();
        ArrayList<Vehicle> data = response.getVehicles();
        // An empty page keeps the earlier rows but shows them without a loader row, even when
        // hasMore is still true.
        if (data.isEmpty()) {
            handleEmptyList();
            return;
        }
        addItemsToList(data);
        // Every vehicle on this page may have been filtered out. With no rows at all and no more
        // pages, the empty state shows; with more pages to come, only the loader row remains.
        if (this.arrayItems.isEmpty() && !this.hasMore) {
            handleEmptyList();
            return;
        }
        addLoaderItem();
        // Counts the rows actually added plus the new loader when more pages exist. Example: a page
        // of 20 with none filtered and more to come gives 21.
        int updateContentSize = this.arrayItems.size() - previousMaxIndex;
        showAndUpdateList(previousMaxIndex, updateContentSize);
    }

    private void showAndUpdateList(int previousMaxIndexWithoutLoader, int newContentSize) {
        view.showList();
        view.showNextPageContent(previousMaxIndexWithoutLoader, newContentSize);
    }

    private void handleEmptyList() {
        if (this.arrayItems == null || this.arrayItems.isEmpty()) {
           view.showEmptyList();
        } else {
            view.renderList();
        }
    }

    // Vehicles already selected in the visit are left out of the list
    private void addItemsToList(ArrayList<Vehicle> data) {
        // SparseIntArray returns 0 for ids it does not hold, so only ids marked 1 are skipped. For
        // example, selected ids 4 and 9 and a page with ids 3, 4 and 5 add rows for 3 and 5.
        SparseIntArray selectedCheckboxIds = new SparseIntArray();
        for (Vehicle args : view.getSelectedVehicles()) {
            selectedCheckboxIds.append(args.getId(), 1);
        }
        for (Vehicle item : data) {
            if (selectedCheckboxIds.get(item.getId()) != 1) {
                this.arrayItems.add(new ExistingVehicleDetailItem(item));
            }
        }
    }

    private void addLoaderItem() {
        if (this.hasMore) {
            this.arrayItems.add(new ExistingLoaderItem());
        }
    }

    private void removeLoaderItem() {
        // Removes the last row only if it is a loader, so detail rows are never dropped here.
        if (!this.arrayItems.isEmpty() && (this.arrayItems.get(this.arrayItems.size() - 1) instanceof ExistingLoaderItem)) {
            this.arrayItems.remove(this.arrayItems.size() - 1);
        }
    }
}
