/*
 * Holds a visit list, its page number and a flag for whether another page follows; all three are
 * final and set once in the constructor.
 */
package mobi.ixtevan.raylibrary.data.api.responses.visitor_management;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * One page of visits, active or history.
 */
public class GetVisitsApiResponse extends ApiResponse {

    private final ArrayList<Visit> visits;
    private final int pageNumber;
    private final boolean hasMore;

    /**
     * The arguments come in the order list, page number, then has-more flag.
     */
    public GetVisitsApiResponse(ArrayList<Visit> visits, int pageNumber, boolean hasMore) {
        this.visits = visits;
        this.pageNumber = pageNumber;
        this.hasMore = hasMore;
    }

    public ArrayList<Visit> getVisits() {
        return visits;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
