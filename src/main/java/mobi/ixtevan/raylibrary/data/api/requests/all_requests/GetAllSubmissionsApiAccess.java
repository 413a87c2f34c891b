/*
 * Builds a paged GET request for submissions scoped to the active domain and the current user, and
 * turns the JSON reply into a list of Submission objects with paging details. The caller supplies
 * the endpoint URL, the page size and the page number. The base class sends the authenticated
 * request and hands the body string to processSuccessResult. The reply may wrap its data in a
 * "response" object holding "submissions", or carry "items" at the top level. The paging flags are
 * read from whichever object holds the list.
 */
package mobi.ixtevan.raylibrary.data.api.requests.all_requests;

import android.text.TextUtils;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.model.all_requests.Submission;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.all_requests.GetAllSubmissionsApiResponse;
import mobi.ixtevan.raylibrary.utils.S;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllSubmissionsApiAccess extends ApiAccess {
    public Single<ApiResponse> getAllSubmissions(String requestCallUrl, int limit, int page) {
        String domainId = DomainManager.getActiveDomainId();
        // A missing active domain id is sent as the literal text "null" instead of leaving the
        // parameter out.
        String parameters = "domain_id" + "=" + (domainId == null ? "null" : domainId);

        parameters += "&" +
                "user_id" + "=" + String.valueOf(S.prefs.getUserProfile().getId());
        parameters += "&per_page=" + limit;
        parameters += "&page=" + page;

        // Example: limit 20 and page 2 give
        // requestCallUrl?domain_id=D&user_id=U&per_page=20&page=2, with no URL encoding applied to
        // any value.
        String requestUrl = requestCallUrl + "?" + parameters;
        return sendAuthenticatedGetRequest(requestUrl);
    }

    @Override
    protected ApiResponse processSuccessResult(String result) throws Exception {
        boolean hasMore;
        int currentPage;
        JSONArray jsonArraySubmission;

        JSONObject resultJson = new JSONObject(result);
        if (resultJson.has("response")) {
            // paging flags are read from the nested "response" object in this case
            resultJson = resultJson.getJSONObject("response");
            jsonArraySubmission = resultJson.getJSONArray("submissions");
        } else {
            jsonArraySubmission = resultJson.getJSONArray("items");
        }

        ArrayList<Submission> submissions = new ArrayList<>();

        for(int i = 0 ; i < jsonArraySubmission.length() ; i++) {
            Submission submission = new Submission(jsonArraySubmission.getJSONObject(i));
            submissions.add(submission);
        }

        // If has_more is absent, it reads as false.
        hasMore = resultJson.optBoolean("has_more");
        String currentPageString = resultJson.optString("current_page");
        // A missing or empty current_page yields 0, while a non-numeric one throws
        // NumberFormatException out of this method.
        currentPage = !TextUtils.isEmpty(currentPageString) ? Integer.parseInt(currentPageString) : 0;

        return new GetAllSubmissionsApiResponse(submissions, hasMore, currentPage);
    }
}
