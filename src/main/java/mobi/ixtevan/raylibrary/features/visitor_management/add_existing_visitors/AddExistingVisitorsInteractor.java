package mobi.ixtevan.raylibrary.features.visitor_management.add_existing_visitors;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mobi.ixtevan.raylibrary.data.api.requests.visit_management.GetVehiclesApiAccess;
import mobi.ixtevan.raylibrary.data.api.requests.visit_management.GetVisitorsApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.features.visitor_management.common.add_existing.AddExistingContract;

/**
 * Fetches pages of the user's earlier visitors and vehicles. Requests run on io and results arrive
 * on the main thread, so subscribers may touch views.
 */
public class AddExistingVisitorsInteractor implements AddExistingContract.Interactor {

    @Override
    public Single<ApiResponse> getVehicles(int page) {
        return new GetVehiclesApiAccess()
                .getVehicles(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> getVisitors(int page) {
        return new GetVisitorsApiAccess()
                .getVisitors(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
