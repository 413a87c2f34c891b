/*
 * Turns a failure thrown by a Retrofit call into an ApiErrorResponse for a view to show, or null
 * when nothing should be shown. An HttpException is classified by its status code, and
 * getDialogData supplies the title and message from the error body. An IOException becomes a
 * network error. FileDownloadWrapper.onError is one caller, and a null result there skips the view
 * but still runs onApiError.
 */
package mobi.ixtevan.raylibrary.data.api.apiwrappers;

import java.io.IOException;
import java.util.Objects;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorDialogData;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorType;
import mobi.ixtevan.raylibrary.utils.api.ApiUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class ApiErrorHandler {
    private ApiErrorHandler() {}

    /**
     * Branch order matters. A 403 whose title equals "Incomplete Registration" in any letter case
     * becomes INCOMPLETE_REGISTRATION, and any other 403 falls through to BAD_REQUEST. 465 is
     * tested before the 400–499 range, so it never becomes BAD_REQUEST. Codes below 400, and
     * throwables of any other type, leave the result null.
     */
    public static ApiErrorResponse getErrorResponse(Throwable response) {
        ApiErrorResponse error = null;
        if (response instanceof HttpException) {
            HttpException exception = (HttpException) response;

            // requireNonNull throws a NullPointerException if the exception carries no response.
            Response retrofitResponse = Objects.requireNonNull(exception.response());
            int statusCode = retrofitResponse.code();

            // The body is parsed before the status is checked, so every HTTP branch sees the same
            // dialog data, or null if the body can't be parsed.
            ApiErrorDialogData dialogData = getDialogData(retrofitResponse.errorBody());
            // A 401 hands session handling to ApiUtils with the application context and returns
            // null, so the caller shows no dialog of its own.
            if (statusCode == 401) {
                ApiUtils.handleInvalidSession(App.get());
                return null;
            }
            else if (statusCode == 403 && dialogData != null && dialogData.getTitle() != null && dialogData.getTitle().equalsIgnoreCase("Incomplete Registration"))
                error = new ApiErrorResponse(ApiErrorType.INCOMPLETE_REGISTRATION, dialogData);
            else if (statusCode == 465) {
                error = new ApiErrorResponse(ApiErrorType.UPDATE_NEEDED);
            }
            else if (statusCode >= 400 && statusCode < 500)
                error = new ApiErrorResponse(ApiErrorType.BAD_REQUEST, dialogData);
            else if (statusCode >= 500)
                error = new ApiErrorResponse(ApiErrorType.BAD_RESPONSE);

        }
        else if (response instanceof IOException) {
            // An IOException whose message contains this text gives null instead of NO_NETWORK.
            if (response.getMessage() != null && response.getMessage().contains("No such file or directory")) {
                return null;
            }
            error = new ApiErrorResponse(ApiErrorType.NO_NETWORK);
        }

        return error;
    }

    /**
     * Expects a body shaped like {"error":{"title":…,"message":…}}. Because every exception is
     * caught, a null body, non-JSON text or a missing key all yield null.
     */
    private static ApiErrorDialogData getDialogData(ResponseBody responseBody) {
        ApiErrorDialogData model;
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string()).getJSONObject("error");
            model = new ApiErrorDialogData(jsonObject.getString("title"), jsonObject.getString("message"));
        } catch (Exception e) {
            model = null;
        }
        return model;
    }
}
