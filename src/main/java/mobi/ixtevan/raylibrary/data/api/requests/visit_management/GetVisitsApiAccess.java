/*
 * Fetches the current user's visits, either active ones or history, from the main Ray server with
 * an authenticated GET. Both request methods build a query from the active domain id, the user id
 * and paginated=0, and set the isHistory field before sending. processSuccessResult then reads
 * that field to mark every parsed Visit. The reply's response object supplies the visits array
 * along with has_more and current_page, and all of these end up in GetVisitsApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVisitsApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVisitsApiAccess extends ApiAccess {
    /**
     * Set by getVisits or getHistoryVisits and read during parsing, so the flag stamped on parsed
     * visits is whichever of those two methods last ran on this instance.
     */
    private boolean isHistory = false;

    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);
        // Everything below reads from the nested response object; a body without that object
        // throws JSONException.
        jsonObject = jsonObject.getJSONObject("response");

        ArrayList<Visit> visits = new ArrayList<>();

        // When the visits key is absent, the list stays empty rather than failing.
        if(jsonObject.has("visits")) {
            JSONArray visitsArr = jsonObject.optJSONArray("visits");
            Visit visit;

            for(int i = 0; i < visitsArr.length(); i++) {
                visit = new Visit(visitsArr.optJSONObject(i));

                visit.setHistory(isHistory);

                visits.add(visit);
            }
        }

        // optBoolean gives false when has_more is missing, so by default callers see no further
        // pages.
        boolean hasMore = jsonObject.optBoolean("has_more");
        String strCurrentPage = jsonObject.optString("current_page");
        int nCurrentPage = 0;

        // optString returns the text form whether current_page arrives as a number or a string, so
        // 3 and "3" both give 3. An empty or unparsable value such as "abc" leaves page 0.
        if(!TextUtils.isEmpty(strCurrentPage)) {
            try{
                nCurrentPage = Integer.parseInt(strCurrentPage);
            }
            catch(Exception e){}
        }

        return new GetVisitsApiResponse(visits, nCurrentPage, hasMore);
    }

    public Single<ApiResponse> getVisits() {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/GetVisits";

        String strDomainId = DomainManager.getActiveDomainId();
        // With no active domain, the literal text null is sent as domain_id; the parameter is not
        // left out.
        strUrl += "?" + "domain_id" + "=" + (strDomainId == null? "null" : strDomainId);

        String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
        strUrl += "&" + "user_id" + "=" + strUserId;

        // Both request methods always send paginated as 0.
        strUrl += "&paginated=" + (0);

        isHistory = false;

        return sendAuthenticatedGetRequest(strUrl);
    }

    public Single<ApiResponse> getHistoryVisits(String tag) {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/GetVisitsHistory";

        String strDomainId = DomainManager.getActiveDomainId();
        strUrl += "?" + "domain_id" + "=" + (strDomainId != null ? strDomainId : "null");

        String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
        strUrl += "&" + "user_id" + "=" + strUserId;

        strUrl += "&paginated=" + (0);

        // The tag filter is added only when the tag is non-empty, and Uri.encode escapes it so
        // that spaces or ampersands cannot break the query.
        if (tag != null && !tag.isEmpty())
            strUrl += "&tag=" + Uri.encode(tag);

        // Set before sending so that the later parse marks the results as history.
        isHistory = true;

        return sendAuthenticatedGetRequest(strUrl);
    }
}
