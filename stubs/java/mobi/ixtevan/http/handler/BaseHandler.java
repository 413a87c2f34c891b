// Stand-in for the maker's framework (mobi.ixtevan.http): parser of a JSON answer, base of the app's handlers.
package mobi.ixtevan.http.handler;

import android.util.Log;

import mobi.ixtevan.http.TalabParser;
import mobi.ixtevan.http.json.JSONObject;

/**
 * Keeps the raw body. A 2xx answer whose body is a JSON object (an empty body counts as {}) is
 * passed to onParse, where subclasses read their data; it is a success unless onParse throws.
 * Any other answer is a failure, whose {"error":{"title","message"}} is kept when present.
 */
public class BaseHandler implements TalabParser<String> {

    private static final String TAG = "BaseHandler";

    private String response;
    private boolean success;
    private String errorTitle;
    private String errorMessage;

    @Override
    public final void parse(int statusCode, String response) {
        this.response = response;
        success = false;
        errorTitle = null;
        errorMessage = null;
        JSONObject json = null;
        try {
            json = new JSONObject(response == null || response.trim().isEmpty() ? "{}" : response);
        } catch (Exception e) {
            Log.w(TAG, "Answer is not a JSON object (status " + statusCode + ")");
        }
        if (statusCode >= 200 && statusCode < 300) {
            if (json == null) return;
            try {
                onParse(json);
                success = true;
            } catch (Exception e) {
                Log.w(TAG, getClass().getSimpleName() + " could not read the answer", e);
            }
        } else if (json != null) {
            JSONObject error = json.optJSONObject("error");
            if (error != null) {
                errorTitle = error.optString("title", null);
                errorMessage = error.optString("message", null);
            }
        }
    }

    /** Reads the data of a successful answer; an exception makes the answer a failure. */
    protected void onParse(JSONObject json) throws Exception {
    }

    public boolean isSuccess() {
        return success;
    }

    /** The raw body of the answer, or null before one came. */
    public String getResponse() {
        return response;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
