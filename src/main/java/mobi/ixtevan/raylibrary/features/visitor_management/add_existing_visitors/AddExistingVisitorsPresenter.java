/*
 * Loads visitors page by page from the interactor and keeps the rows the adapter shows. Each
 * response drops the trailing loader row and appends the visitors that are not already selected in
 * the view. It then adds a new loader row while more pages remain and tells the view how far the
 * list grew. pageNumber and hasMore come from the last response. Subscriptions live in one
 * CompositeDisposable, which onViewStopped disposes.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors;

import android.util.SparseIntArray;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.common.PaginatorPresenter;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVisitorsApiResponse;
import mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors.listing.items.ExistingVisitorDetailItem;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingListItem;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.listing.items.ExistingLoaderItem;

public class AddExistingVisitorsPresenter extends PaginatorPresenter implements AddExistingContract.Presenter {
	private AddExistingContract.View view;
	private AddExistingContract.Interactor interactor;
	private CompositeDisposable compositeDisposable = new CompositeDisposable();
	/**
	 * Holds the last page received; each request asks for the page after it, so the first request
	 * is for page 1.
	 */
	private int pageNumber = 0;
	/**
	 * Starts true so the first scroll may load; after that it copies the last response.
	 */
	private boolean hasMore = true;
	/**
	 * Holds the visitor rows plus at most one loader row, which is always the last item.
	 */
	private ArrayList<ExistingListItem> arrayItems = new ArrayList<>();

	public AddExistingVisitorsPresenter(AddExistingContract.Interactor interactor) {
		this.interactor = interactor;
	}

	@Override
	public void onViewAttached(AddExistingContract.View view) {
		this.view = view;
		view.setPresenter(this);
	}

	@Override
	public void onViewStarted() {
		getVisitors(true);
	}

	@Override
	public void onViewStopped() {
		// A disposed CompositeDisposable disposes anything added to it later at once, so this
		// presenter cannot load again.
		compositeDisposable.dispose();
	}

	@Override
	public ExistingListItem getListItemAtPosition(int index) {
		// An index at or past the size gives null instead of throwing.
		if (index < arrayItems.size()) {
			return arrayItems.get(index);
		}
		return null;
	}

	@Override
	public int getListItemsCount() {
		return arrayItems.size();
	}

	@Override
	public void onScrollToBottom() {
		if (hasMore) {
			getVisitors(false);
		}
	}

	private void getVisitors(boolean contentLoading) {
		// Only the first load shows the full-screen loader; later pages rely on the loader row at
		// the end of the list.
		if (contentLoading) {
			view.showContentLoading();
		}
		compositeDisposable.add(interactor.getVisitors(pageNumber+1)
			   .subscribe(apiResponse -> processGetVisitorsResponse((GetVisitorsApiResponse) apiResponse),
					   			throwable -> {
							   view.showContentError();
							   processApiErrorByType(view, throwable);
							   })
		);
	}

	private void processGetVisitorsResponse(GetVisitorsApiResponse apiResponse) {
		if (apiResponse == null) {
			view.showContentError();
			return;
		}
		removeLoaderItem();
		int oldSize =  arrayItems.size();
		// The server's page number is taken as it is, so the next request asks for that number
		// plus one.
		pageNumber = apiResponse.getPageNumber();
		hasMore = apiResponse.hasMore();
		ArrayList<Visitor> visitors = apiResponse.getVisitors();
		if (visitors.isEmpty()) {
			// On an empty page, earlier rows are redrawn without their loader row; if there are
			// none, the empty message shows.
			handleEmptyList();
		} else {
			addItemsToList(visitors);
			// Every visitor on the page may already be selected and filtered out; if nothing is in
			// the list at all and no page is left, the empty state shows.
			if (arrayItems.isEmpty() && !hasMore) {
				handleEmptyList();
				return;
			}
			addLoaderItem();
			// The count covers the rows actually added plus the loader row, leaving out visitors
			// that were filtered out. For example, with 3 rows and a page of 10 with none filtered
			// and more to come, oldSize is 3 and the count is 11.
			showAndUpdateList(oldSize, arrayItems.size() - oldSize);
		}
	}

	private void showAndUpdateList(int oldSize, int itemCount) {
		view.showList();
		view.showNextPageContent(oldSize, itemCount);
	}


	private void handleEmptyList() {
		if (arrayItems!=null && !arrayItems.isEmpty()) {
			view.renderList();
		} else {
			view.showEmptyList();
		}
	}

	private void addItemsToList(ArrayList<Visitor> response) {
		// Selected ids map to 1, and SparseIntArray.get returns 0 for a missing key, so only
		// selected ids match. For example, with selected ids 4 and 9 and a page of 4, 5 and 9,
		// only 5 becomes a row.
		SparseIntArray map = new SparseIntArray();
		for (Visitor visitorAdapted : view.getSelectedVisitors()) {
			map.append(visitorAdapted.getId(), 1);
		}

		for (Visitor visitor : response) {
			if (map.get(visitor.getId()) != 1) {
				this.arrayItems.add(new ExistingVisitorDetailItem(visitor));
			}
		}
	}

	private void addLoaderItem() {
		if (hasMore) {
			arrayItems.add(new ExistingLoaderItem());
		}
	}

	private void removeLoaderItem() {
		// Removes only the last item, and only when it is a loader row, so no visitor row is lost
		// here.
		if (!arrayItems.isEmpty() && arrayItems.get(arrayItems.size()-1) instanceof ExistingLoaderItem) {
			arrayItems.remove(arrayItems.size()-1);
		}
	}
}
