/*
 * Requests the domains of the logged-in user with the session and wraps one Domain per answer
 * entry in a GetUserDomainsApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.launcher;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.launcher.GetUserDomainsApiResponse;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;

/**
 * The domains (communities) the logged-in user belongs to:
 * GET main/api/v1/Domains/GetUserDomains gives {"response":{"domains":[{"id","name","img_sm_url"}]}}.
 */
public class GetUserDomainsApiAccess extends ApiAccess {

    public Single<ApiResponse> requestUserDomains() {
        // No domain or user parameter is sent; the server picks the user from the session headers.
        return sendAuthenticatedGetRequest(RayUrlServer.getMainUrl("1") + "Domains/GetUserDomains");
    }

    @Override
    protected ApiResponse processSuccessResult(String result) throws Exception {
        // A missing "response" object throws here, and ApiAccess reports it as BAD_RESPONSE.
        JSONObject response = new JSONObject(result).getJSONObject("response");
        ArrayList<Domain> domains = new ArrayList<>();
        JSONArray array = response.optJSONArray("domains");
        // Without a domains array the response carries an empty list, which the caller cannot tell
        // apart from a user with no domains.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                domains.add(new Domain(array.getJSONObject(i)));
            }
        }
        return new GetUserDomainsApiResponse(domains);
    }
}
