/*
 * Requests the subscription bundles available to a user in the active domain and parses them into
 * subscription categories plus a perks flag. The URL is built from the subscription server base
 * with domain_id and user_id added. The authenticated GET is sent through the parent
 * SubscriptionApiAccess. processSuccessResult then reads a "response" array and a "flags" object.
 */
package mobi.ixtevan.raylibrary.data.api.requests.subscription.requests;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.model.subscription.SubscriptionCategory;
import mobi.ixtevan.raylibrary.data.api.requests.subscription.SubscriptionApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.subscription.GetAvailableSubscriptionsApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAvailableSubscriptionsApiAccess extends SubscriptionApiAccess {

    public Single<ApiResponse> getSubscriptions(int userId) {
        String requestUrl = RayUrlServer.getSubscriptionUrl() + "/subscriber/bundles";

        String domainId = DomainManager.getActiveDomainId();
        // A null active domain id is sent as the literal text "null", followed by the numeric user
        // id.
        String url = requestUrl + "?" + "domain_id" + "=" + (domainId == null ? "null" : domainId);
        url += "&user_id=" + userId;

        return sendAuthenticatedGetRequest(url);
    }

    @Override
    protected ApiResponse processSuccessResult(String result) throws Exception {
        ArrayList<SubscriptionCategory> subscriptionCategories = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(result);

        // getJSONArray throws if "response" is missing or is not an array, so such a reply fails
        // the parse.
        JSONArray responseArray = jsonObject.getJSONArray("response");

        for (int i = 0; i < responseArray.length(); i++) {
            // Each element becomes one SubscriptionCategory, kept in the order the server sent
            // them.
            SubscriptionCategory subscriptionCategory = new SubscriptionCategory(responseArray.getJSONObject(i));
            subscriptionCategories.add(subscriptionCategory);
        }

        // getJSONObject throws if "flags" is missing, which fails the whole parse. A missing
        // has_perks inside flags reads as false.
        boolean hasPerks = jsonObject.getJSONObject("flags").optBoolean("has_perks");

        return new GetAvailableSubscriptionsApiResponse(subscriptionCategories, hasPerks);
    }
}
