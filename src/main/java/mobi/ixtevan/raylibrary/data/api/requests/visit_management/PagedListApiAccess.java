/*
 * Shared base for visitor management lists that arrive in pages. A subclass gives the URL path and
 * the list key to the constructor and supplies newItem and newResponse. getPage sends an
 * authenticated GET for one page. processSuccessResult turns the body into items, a page number
 * and a has-more flag, then lets the subclass wrap them in its own response type.
 */
package mobi.ixtevan.raylibrary.data.api.requests.visit_management;

import android.text.TextUtils;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;
import mobi.ixtevan.raylibrary.utils.S;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GET VisitorManagement/{path}?domain_id&user_id&page, answered with
 * {"response":{{listKey}:[...],"has_more":bool,"current_page":"1"}}.
 */
abstract class PagedListApiAccess<T> extends ApiAccess {
    private final String path;
    private final String listKey;

    PagedListApiAccess(String path, String listKey) {
        this.path = path;
        this.listKey = listKey;
    }

    protected abstract T newItem(JSONObject json);

    protected abstract ApiResponse newResponse(ArrayList<T> items, int currentPage, boolean hasMore);

    @Override
    protected ApiResponse processSuccessResult(String s) throws Exception {
        // This throws when the body is not JSON or has no "response" object, so nothing is built
        // from such a body.
        JSONObject jsonObject = new JSONObject(s).getJSONObject("response");

        ArrayList<T> items = new ArrayList<>();
        // A missing or non-array list key gives an empty item list rather than an error, and
        // entries that are not JSON objects are skipped.
        JSONArray itemsArr = jsonObject.optJSONArray(listKey);
        if (itemsArr != null) {
            for (int i = 0; i < itemsArr.length(); i++) {
                JSONObject jsonItem = itemsArr.optJSONObject(i);
                if (jsonItem != null) {
                    items.add(newItem(jsonItem));
                }
            }
        }

        boolean hasMore = jsonObject.optBoolean("has_more");
        String strCurrentPage = jsonObject.optString("current_page");
        // This stays 0 when current_page is absent, empty or not an integer; for example "2" gives
        // 2, but "two" leaves 0.
        int nCurrentPage = 0;

        if (!TextUtils.isEmpty(strCurrentPage)) {
            try {
                nCurrentPage = Integer.parseInt(strCurrentPage);
            }
            catch (Exception e) {}
        }

        return newResponse(items, nCurrentPage, hasMore);
    }

    protected Single<ApiResponse> getPage(int page) {
        String strUrl = RayUrlServer.getMainUrl("1") + "VisitorManagement/" + path;

        String strDomainId = DomainManager.getActiveDomainId();
        // A null active domain is sent as the literal text "null" instead of dropping the
        // parameter.
        strUrl += "?" + "domain_id" + "=" + (strDomainId == null ? "null" : strDomainId);

        String strUserId = String.valueOf(S.prefs.getUserProfile().getId());
        strUrl += "&" + "user_id" + "=" + strUserId;

        strUrl += "&page=" + page;

        return sendAuthenticatedGetRequest(strUrl);
    }
}
