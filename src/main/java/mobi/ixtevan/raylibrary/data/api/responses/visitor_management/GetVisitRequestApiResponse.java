package mobi.ixtevan.raylibrary.data.api.responses.visitor_management;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

/**
 * One visit fetched by id; the visit is null when the response held none.
 */
public class GetVisitRequestApiResponse extends ApiResponse {

    private final Visit visit;

    public GetVisitRequestApiResponse(Visit visit) {
        this.visit = visit;
    }

    public Visit getVisit() {
        return visit;
    }
}
