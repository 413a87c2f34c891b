package mobi.ixtevan.raylibrary.features.subscription.available_subscriptions;

import androidx.annotation.StringRes;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionCategory;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * MVP roles of the available subscriptions screen: the Presenter fetches the bundles through the
 * Interactor and hands them to the View by category.
 */
public interface AvailableSubscriptionsContract {

    interface View extends BaseView<Presenter> {

        void showContentList();

        void showContentLoading();

        void onCategoriesReceived(ArrayList<SubscriptionCategory> categories, boolean isShowPerks);

        void showErrorMessage(@StringRes int errorMessage);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Fetches the bundles again, e.g. on pull to refresh.
         */
        void fetchBundles();
    }

    interface Interactor {

        /**
         * The current user's available bundles in the active domain.
         */
        Single<ApiResponse> getAvailableSubscriptions();
    }
}
