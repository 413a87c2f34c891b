/*
 * Holds its three values as final fields set once in the constructor; the getters return them
 * unchanged, with the list returned by reference.
 */
package mobi.ixtevan.raylibrary.data.api.responses.all_requests;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.model.all_requests.Submission;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * One page of submissions, with whether a further page exists and the page's number.
 */
public class GetAllSubmissionsApiResponse extends ApiResponse {

    private final ArrayList<Submission> submissions;
    private final boolean hasMore;
    private final int currentPage;

    /**
     * This takes hasMore before currentPage, the reverse of the visitor management page responses,
     * so callers must pass the arguments in this order.
     */
    public GetAllSubmissionsApiResponse(ArrayList<Submission> submissions, boolean hasMore, int currentPage) {
        this.submissions = submissions;
        this.hasMore = hasMore;
        this.currentPage = currentPage;
    }

    public ArrayList<Submission> getSubmissions() {
        return submissions;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
