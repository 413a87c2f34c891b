package mobi.ixtevan.raylibrary.data.api.requests;

import android.text.TextUtils;

import io.reactivex.Single;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.framework.FooDevice;
import mobi.ixtevan.raylibrary.Session;
import mobi.ixtevan.raylibrary.data.api.ApiHeadersHandler;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorDialogData;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorType;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One JSON request to the server. A subclass builds the URL (and body), calls one of the send
 * methods and turns the answer's text into its ApiResponse in processSuccessResult. The request runs
 * when the returned Single is subscribed to, on the subscriber's thread.
 * <p>
 * Every request carries the app's headers (ApiHeadersHandler); an authenticated one fails with
 * INVALID_SESSION when there is no session. The x-device and X-Session headers of an answer are
 * kept. A failure always arrives as an ApiErrorResponse: 401 INVALID_SESSION, 403 "Incomplete
 * Registration" INCOMPLETE_REGISTRATION, 465 UPDATE_NEEDED, other 4xx BAD_REQUEST (with the
 * server's {"error":{"title","message"}}), 5xx or an unreadable answer BAD_RESPONSE, no connection
 * NO_NETWORK.
 */
public abstract class ApiAccess {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .build();
        }
        return client;
    }

    /**
     * Turns the text of a successful answer into this request's response.
     */
    protected abstract ApiResponse processSuccessResult(String result) throws Exception;

    protected Single<ApiResponse> sendAuthenticatedGetRequest(String url) {
        return send("GET", url, null, true);
    }

    protected Single<ApiResponse> sendAuthenticatedPostRequest(String url, JSONObject body) {
        return send("POST", url, body, true);
    }

    protected Single<ApiResponse> sendUnauthenticatedGetRequest(String url) {
        return send("GET", url, null, false);
    }

    protected Single<ApiResponse> sendUnauthenticatedPostRequest(String url, JSONObject body) {
        return send("POST", url, body, false);
    }

    protected Single<ApiResponse> sendUnauthenticatedPutRequest(String url, JSONObject body) {
        return send("PUT", url, body, false);
    }

    private Single<ApiResponse> send(String method, String url, JSONObject body, boolean authenticated) {
        return Single.fromCallable(() -> execute(method, url, body, authenticated));
    }

    private ApiResponse execute(String method, String url, JSONObject body, boolean authenticated) throws ApiErrorResponse {
        Map<String, String> headers;
        try {
            headers = ApiHeadersHandler.getHeadersMap(authenticated);
        } catch (Exception e) {
            if (e.getCause() instanceof ApiErrorResponse) throw (ApiErrorResponse) e.getCause();
            throw new ApiErrorResponse(ApiErrorType.BAD_RESPONSE, e.getMessage());
        }

        Request.Builder builder = new Request.Builder();
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            throw new ApiErrorResponse(ApiErrorType.BAD_REQUEST, e.getMessage());
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(method)) {
            builder.get();
        } else {
            String json = body == null ? "{}" : body.toString();
            builder.method(method, RequestBody.create(json, JSON));
        }

        String text;
        int code;
        try (Response response = client().newCall(builder.build()).execute()) {
            keepIdentityHeaders(response);
            code = response.code();
            ResponseBody responseBody = response.body();
            text = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            throw new ApiErrorResponse(ApiErrorType.NO_NETWORK, e.getMessage());
        }

        if (code < 200 || code >= 300) {
            throw errorFor(code, text);
        }

        try {
            return processSuccessResult(text);
        } catch (Exception e) {
            throw new ApiErrorResponse(ApiErrorType.BAD_RESPONSE, e.getMessage());
        }
    }

    private static void keepIdentityHeaders(Response response) {
        String device = response.header("x-device");
        if (!TextUtils.isEmpty(device)) FooDevice.setDeviceId(device);
        String session = response.header("X-Session");
        if (!TextUtils.isEmpty(session)) Session.setSession(session);
    }

    private static ApiErrorResponse errorFor(int code, String body) {
        ApiErrorDialogData data = dialogData(body);
        if (code == 401) {
            return new ApiErrorResponse(ApiErrorType.INVALID_SESSION, data);
        }
        if (code == 403 && data != null && "Incomplete Registration".equalsIgnoreCase(data.getTitle())) {
            return new ApiErrorResponse(ApiErrorType.INCOMPLETE_REGISTRATION, data);
        }
        if (code == 465) {
            // The update prompt always gets dialog data; missing texts fall back to the app's own.
            return new ApiErrorResponse(ApiErrorType.UPDATE_NEEDED,
                    data != null ? data : new ApiErrorDialogData(null, null, null, null));
        }
        if (code >= 400 && code < 500) {
            return new ApiErrorResponse(ApiErrorType.BAD_REQUEST, data);
        }
        return new ApiErrorResponse(ApiErrorType.BAD_RESPONSE, data);
    }

    /**
     * Reads {"error":{"title","message","button","url"}}; null when the body has no such object.
     */
    private static ApiErrorDialogData dialogData(String body) {
        if (TextUtils.isEmpty(body)) return null;
        try {
            JSONObject error = new JSONObject(body).optJSONObject("error");
            if (error == null) return null;
            return new ApiErrorDialogData(
                    error.has("title") ? error.optString("title") : null,
                    error.has("message") ? error.optString("message") : null,
                    error.has("button") ? error.optString("button") : null,
                    error.has("url") ? error.optString("url") : null);
        } catch (Exception e) {
            return null;
        }
    }
}
