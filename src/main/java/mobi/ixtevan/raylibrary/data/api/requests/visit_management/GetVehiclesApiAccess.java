/*
 * Supplies PagedListApiAccess with how to build one Vehicle and the page response; the paging
 * itself happens there.
 */
package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Vehicle;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVehiclesApiResponse;

import org.json.JSONObject;

/** GET VisitorManagement/GetVehicles: the user's saved vehicles, a page at a time. */
public class GetVehiclesApiAccess extends PagedListApiAccess<Vehicle> {

    public GetVehiclesApiAccess() {
        // Both strings are handed to PagedListApiAccess, which uses them to fetch and read each
        // page.
        super("GetVehicles", "vehicles");
    }

    @Override
    protected Vehicle newItem(JSONObject json) {
        return new Vehicle(json);
    }

    @Override
    protected ApiResponse newResponse(ArrayList<Vehicle> items, int currentPage, boolean hasMore) {
        // The page number and the more-pages flag are passed on unchanged, so the caller decides
        // from hasMore whether to ask for page + 1.
        return new GetVehiclesApiResponse(items, currentPage, hasMore);
    }

    public Single<ApiResponse> getVehicles(int page) {
        // Only delegates to getPage.
        return getPage(page);
    }
}
