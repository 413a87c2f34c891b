package mobi.ixtevan.raylibrary.features.subscription.available_subscriptions;

import io.reactivex.disposables.CompositeDisposable;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorType;
import mobi.ixtevan.raylibrary.data.api.responses.subscription.GetAvailableSubscriptionsApiResponse;

/**
 * Fetches the available bundles when the view starts and on every fetchBundles call, and shows
 * them by category, or the reason there are none.
 */
public class AvailableSubscriptionsPresenter implements AvailableSubscriptionsContract.Presenter {

    private final AvailableSubscriptionsContract.Interactor interactor;
    private AvailableSubscriptionsContract.View view;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public AvailableSubscriptionsPresenter(AvailableSubscriptionsContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onViewAttached(AvailableSubscriptionsContract.View view) {
        this.view = view;
        // The view keeps this presenter for pull to refresh and for stopping it.
        view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
        fetchBundles();
    }

    @Override
    public void onViewStopped() {
        compositeDisposable.clear();
    }

    @Override
    public void fetchBundles() {
        // A fetch still on its way is replaced by this one.
        compositeDisposable.clear();
        view.showContentLoading();
        compositeDisposable.add(interactor.getAvailableSubscriptions().subscribe((apiResponse, apiError) -> {
            if (apiError != null) {
                view.showErrorMessage(getErrorMessage(apiError));
                return;
            }

            GetAvailableSubscriptionsApiResponse response = (GetAvailableSubscriptionsApiResponse) apiResponse;
            view.onCategoriesReceived(response.getCategories(), response.hasPerks());
            if (response.getCategories().isEmpty()) {
                view.showErrorMessage(R.string.no_subscriptions_available);
            } else {
                view.showContentList();
            }
        }));
    }

    private int getErrorMessage(Throwable error) {
        if (error instanceof ApiErrorResponse && ((ApiErrorResponse) error).getType() == ApiErrorType.NO_NETWORK) {
            return R.string.there_is_no_internet_connection;
        }
        return R.string.error;
    }
}
