package mobi.ixtevan.raylibrary.data.api.responses.visitor_management;

import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * A visit was cancelled by the server; the response carries nothing the app reads.
 */
public class PostCancelVisitApiResponse extends ApiResponse {

    public PostCancelVisitApiResponse() {
    }
}
