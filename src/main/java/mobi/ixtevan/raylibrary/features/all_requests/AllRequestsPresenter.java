package mobi.ixtevan.raylibrary.features.all_requests;

import io.reactivex.disposables.CompositeDisposable;

import mobi.ixtevan.raylibrary.data.api.responses.all_requests.GetAllSubmissionsApiResponse;

/**
 * Loads the user's submissions page by page. onViewStarted starts again from page 1; every further
 * page is asked for by onListScrolledToBottom while the server reports more.
 */
public class AllRequestsPresenter implements AllRequestsContract.Presenter {

    private final int pageSize;
    private final AllRequestsContract.Interactor interactor;
    private AllRequestsContract.View view;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The last page received; 0 before the first one.
     */
    private int currentPage = 0;
    private boolean hasMore = false;
    private boolean isLoading = false;

    public AllRequestsPresenter(int pageSize, AllRequestsContract.Interactor interactor) {
        this.pageSize = pageSize;
        this.interactor = interactor;
    }

    @Override
    public void onViewAttached(AllRequestsContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewStarted() {
        // A request still on its way belongs to the previous list, so it is dropped.
        compositeDisposable.clear();
        currentPage = 0;
        hasMore = false;
        isLoading = false;
        view.showContentLoading();
        fetchPage(1);
    }

    @Override
    public void onViewStopped() {
        compositeDisposable.clear();
        isLoading = false;
    }

    @Override
    public void onListScrolledToBottom() {
        if (!hasMore || isLoading) return;
        fetchPage(currentPage + 1);
    }

    private void fetchPage(int page) {
        isLoading = true;
        compositeDisposable.add(interactor.getAllSubmissions(pageSize, page).subscribe((apiResponse, apiError) -> {
            isLoading = false;
            if (apiError != null) {
                // A failed first page shows the error. A failed later page keeps what is listed,
                // and its loading row asks again at the next scroll to the bottom.
                if (page == 1) view.showContentError();
                return;
            }

            GetAllSubmissionsApiResponse response = (GetAllSubmissionsApiResponse) apiResponse;
            currentPage = page;
            hasMore = response.hasMore();
            if (page == 1 && response.getSubmissions().isEmpty()) {
                view.showEmptyList();
                return;
            }
            view.showContentList();
            view.onSubmissionsReceived(response.getSubmissions(), hasMore);
        }));
    }
}
