/*
 * Loads the active domain's visit management settings. getSettings builds the query URL from the
 * domain and user ids and sends an authenticated GET. processSuccessResult parses the "response"
 * object into VisitManagementSettings and wraps it in a VisitManagementSettingsApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.VisitManagementSettings;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.VisitManagementSettingsApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;

import org.json.JSONObject;

/**
 * GET VisitorManagement/GetSettings?domain_id&user_id, answered with {"response":{settings}}
 * (see VisitManagementSettings for the keys).
 */
public class VisitManagementSettingsApiAccess extends ApiAccess {

    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        // This throws when the body is not JSON or lacks a "response" object, so no settings
        // object is built from such a body.
        JSONObject jsonObject = new JSONObject(s).getJSONObject("response");

        return new VisitManagementSettingsApiResponse(new VisitManagementSettings(jsonObject));
    }

    public Single<ApiResponse> getSettings() {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/GetSettings";

        String strDomainId = DomainManager.getActiveDomainId();
        // A null active domain is sent as the literal text "null"; unlike the paged requests, no
        // page parameter follows.
        strUrl += "?" + "domain_id" + "=" + (strDomainId == null ? "null" : strDomainId);

        String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
        strUrl += "&" + "user_id" + "=" + strUserId;

        return sendAuthenticatedGetRequest(strUrl);
    }
}
