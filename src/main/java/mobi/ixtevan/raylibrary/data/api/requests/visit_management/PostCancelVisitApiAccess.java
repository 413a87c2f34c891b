/*
 * Cancels one visit with an authenticated POST whose JSON body carries the active domain, the user
 * and the visit. processSuccessResult ignores the body and always returns an empty
 * PostCancelVisitApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.PostCancelVisitApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;

import org.json.JSONObject;

/**
 * POST VisitorManagement/CancelVisit {domain_id, user_id, visit_id}; any 2xx answer means the
 * visit was cancelled.
 */
public class PostCancelVisitApiAccess extends ApiAccess {

    @Override
    protected ApiResponse processSuccessResult(String s) {
        return new PostCancelVisitApiResponse();
    }

    public Single<ApiResponse> cancelVisit(int visitId) {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/CancelVisit";

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("domain_id", DomainManager.getActiveDomainId());

            String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
            // The user id is put in as a string, while visit_id goes in as a number.
            jsonObject.put("user_id", strUserId);

            jsonObject.put("visit_id", visitId);

            return sendAuthenticatedPostRequest(strUrl, jsonObject);
        }
        catch (Exception e) {}

        // This is reached when any step in the try block threw, and the request then goes out with
        // a null body.
        return sendAuthenticatedPostRequest(strUrl, null);
    }
}
