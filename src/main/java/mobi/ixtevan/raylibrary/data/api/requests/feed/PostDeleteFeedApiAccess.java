/*
 * Sends the delete request for one feed post and returns an empty response when the server accepts
 * it.
 */
package mobi.ixtevan.raylibrary.data.api.requests.feed;

import io.reactivex.Single;
import org.json.JSONException;
import org.json.JSONObject;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;

/**
 * Deletes one of the user's own posts: POST main/api/v1/Feed/DeletePost {"id"}; any 2xx answer
 * means it is gone.
 */
public class PostDeleteFeedApiAccess extends ApiAccess {

    public Single<ApiResponse> deleteFeed(int feedId) {
        JSONObject body = new JSONObject();
        try {
            body.put("id", feedId);
        } catch (JSONException e) {
            // A failed body build reaches the caller through the Single's error path, not as a
            // thrown exception.
            return Single.error(e);
        }
        return sendAuthenticatedPostRequest(RayUrlServer.getMainUrl("1") + "Feed/DeletePost", body);
    }

    @Override
    protected ApiResponse processSuccessResult(String result) {
        // The answer text is ignored; an HTTP error has already been turned into an
        // ApiErrorResponse by ApiAccess before this runs.
        return new ApiResponse() {
        };
    }
}
