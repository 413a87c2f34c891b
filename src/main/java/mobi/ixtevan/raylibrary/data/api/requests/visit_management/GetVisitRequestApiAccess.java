/*
 * Asks the server for one visit of the active domain and the stored user, then wraps the parsed
 * Visit in a GetVisitRequestApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVisitRequestApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;

import org.json.JSONObject;

/**
 * GET VisitorManagement/GetVisit?domain_id&user_id&visit_id, answered with
 * {"response":{"visit":{...}}}.
 */
public class GetVisitRequestApiAccess extends ApiAccess {

    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        // Without "response" this throws, and ApiAccess turns that into BAD_RESPONSE.
        JSONObject jsonObject = new JSONObject(s).getJSONObject("response");
        JSONObject jsonVisit = jsonObject.optJSONObject("visit");

        // A missing visit object is not an error: the response holds null, so callers must check
        // for it.
        return new GetVisitRequestApiResponse(jsonVisit != null ? new Visit(jsonVisit) : null);
    }

    public Single<ApiResponse> getVisit(int visitId) {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/GetVisit";

        String strDomainId = DomainManager.getActiveDomainId();
        // A missing active domain is sent as the literal text "null".
        strUrl += "?" + "domain_id" + "=" + (strDomainId == null ? "null" : strDomainId);

        // Uses the profile stored in preferences. For example, domain "3", user 42 and visit 9
        // give "GetVisit?domain_id=3&user_id=42&visit_id=9".
        String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
        strUrl += "&" + "user_id" + "=" + strUserId;

        strUrl += "&" + "visit_id" + "=" + visitId;

        return sendAuthenticatedGetRequest(strUrl);
    }
}
