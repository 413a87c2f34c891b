package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import android.text.TextUtils;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visitor;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.visitor_management.GetVisitorsApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GET VisitorManagement/GetVisitors?domain_id&user_id&page, answered with
 * {"response":{"visitors":[...],"has_more":bool,"current_page":"1"}}.
 */
public class GetVisitorsApiAccess extends ApiAccess {

    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s).getJSONObject("response");

        ArrayList<Visitor> visitors = new ArrayList<>();
        JSONArray visitorsArr = jsonObject.optJSONArray("visitors");
        if (visitorsArr != null) {
            for (int i = 0; i < visitorsArr.length(); i++) {
                JSONObject jsonVisitor = visitorsArr.optJSONObject(i);
                if (jsonVisitor != null) {
                    visitors.add(new Visitor(jsonVisitor));
                }
            }
        }

        boolean hasMore = jsonObject.optBoolean("has_more");
        String strCurrentPage = jsonObject.optString("current_page");
        int nCurrentPage = 0;

        if (!TextUtils.isEmpty(strCurrentPage)) {
            try {
                nCurrentPage = Integer.parseInt(strCurrentPage);
            }
            catch (Exception e) {}
        }

        return new GetVisitorsApiResponse(visitors, nCurrentPage, hasMore);
    }

    public Single<ApiResponse> getVisitors(int page) {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/GetVisitors";

        String strDomainId = DomainManager.getActiveDomainId();
        strUrl += "?" + "domain_id" + "=" + (strDomainId == null ? "null" : strDomainId);

        String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
        strUrl += "&" + "user_id" + "=" + strUserId;

        strUrl += "&page=" + page;

        return sendAuthenticatedGetRequest(strUrl);
    }
}
