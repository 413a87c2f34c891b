package mobi.ixtevan.raylibrary.features.subscription.available_subscriptions;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.data.api.requests.subscription.requests.GetAvailableSubscriptionsApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.utils.S;

/**
 * The request runs on the io scheduler and its result arrives on the main thread, so the presenter
 * may touch views.
 */
public class AvailableSubscriptionsInteractor implements AvailableSubscriptionsContract.Interactor {

    @Override
    public Single<ApiResponse> getAvailableSubscriptions() {
        return new GetAvailableSubscriptionsApiAccess()
                .getSubscriptions(S.prefs.getUserProfile().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
