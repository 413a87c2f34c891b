/*
 * Logs in at the trip server's public login endpoint with fixed credentials and extracts the
 * session token from the reply. loginRoot and login differ only in the credential values they
 * send. Both post a JSON body without authentication and share processSuccessResult, which wraps
 * the token in a TempIoTLoginApiResponse.
 */
package mobi.ixtevan.raylibrary.data.api.requests.iot;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.iot.TempIoTLoginApiResponse;

import org.json.JSONObject;

public class TempIoTLoginApiRequest extends ApiAccess {
    public Single<ApiResponse> loginRoot() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("username", "root");
            parameters.put("password", "<PASSWORD>");
        } catch (Exception e) {}

        String requestUrl = App.get().getString(R.string.trip_server_url) + "/api/v1/public/user/login";
        // The JSON body holds only the username and password fields.
        return sendUnauthenticatedPostRequest(requestUrl, parameters);
    }

    public Single<ApiResponse> login() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("username", "user@testing.example");
            parameters.put("password", "<PASSWORD>");
        } catch (Exception e) {}

        String requestUrl = App.get().getString(R.string.trip_server_url) + "/api/v1/public/user/login";
        return sendUnauthenticatedPostRequest(requestUrl, parameters);
    }

    @Override
    protected ApiResponse processSuccessResult(String result) throws Exception {
        JSONObject resultsJson = new JSONObject(result);

        // getString throws when "token" is missing, so such a reply becomes a failure and never a
        // null token.
        String token = resultsJson.getString("token");

        return new TempIoTLoginApiResponse(token);
    }
}
