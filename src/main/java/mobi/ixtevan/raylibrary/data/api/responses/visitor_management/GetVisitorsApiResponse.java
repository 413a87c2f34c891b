/*
 * Holds one page of visitors built by the visitors list request, which passes in the parsed page
 * number and has-more flag. All three values are set once and returned unchanged.
 */
package mobi.ixtevan.raylibrary.data.api.responses.visitor_management;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * One page of the user's earlier visitors.
 */
public class GetVisitorsApiResponse extends ApiResponse {

    private final ArrayList<Visitor> visitors;
    /**
     * When built by the visitors list request, this is 0 if the answer gave no usable
     * current_page.
     */
    private final int pageNumber;
    private final boolean hasMore;

    public GetVisitorsApiResponse(ArrayList<Visitor> visitors, int pageNumber, boolean hasMore) {
        this.visitors = visitors;
        this.pageNumber = pageNumber;
        this.hasMore = hasMore;
    }

    public ArrayList<Visitor> getVisitors() {
        return visitors;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
