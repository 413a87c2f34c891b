/*
 * Fills in the shared paged request for the user's saved visitors. getVisitors passes the page
 * number to getPage, and each parsed page comes back as a GetVisitorsApiResponse holding Visitor
 * objects.
 */
package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVisitorsApiResponse;

import org.json.JSONObject;

/** GET VisitorManagement/GetVisitors: the user's saved visitors, a page at a time. */
public class GetVisitorsApiAccess extends PagedListApiAccess<Visitor> {

    public GetVisitorsApiAccess() {
        // The first value ends the URL after VisitorManagement/, and the second names the array
        // that items are read from inside the response object.
        super("GetVisitors", "visitors");
    }

    @Override
    protected Visitor newItem(JSONObject json) {
        return new Visitor(json);
    }

    @Override
    protected ApiResponse newResponse(ArrayList<Visitor> items, int currentPage, boolean hasMore) {
        return new GetVisitorsApiResponse(items, currentPage, hasMore);
    }

    public Single<ApiResponse> getVisitors(int page) {
        return getPage(page);
    }
}
