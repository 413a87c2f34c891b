// Stand-in for the maker's framework (mobi.ixtevan.http): receives a FooPetition's outcome on the main thread.
package mobi.ixtevan.http.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import mobi.ixtevan.http.Inquiry;
import mobi.ixtevan.http.TalabParser;
import mobi.ixtevan.http.handler.BaseHandler;

/**
 * Order of calls for one petition: showLoader() when it starts (skipped when there is no
 * connection), then exactly one of onConnectionNotAvailable, onRequestError (the server could not
 * be reached) or onRequestDone (the server answered; ends in onSuccessful or onFailed).
 * A silent listener shows no loader and no error message.
 */
public abstract class FooPetitionListener {

    private static final String TAG = "FooPetitionListener";
    private static final String LOADER_TAG = "FooPetitionListener.loader";

    private final Activity activity;
    private boolean silent;

    /** showLoader: whether the loader and error messages are shown (false makes the listener silent). */
    public FooPetitionListener(Activity activity, boolean showLoader) {
        this.activity = activity;
        this.silent = !showLoader;
    }

    /** handler is the petition's BaseHandler, filled with the answer; cached tells it came from the cache. */
    public abstract void onSuccessful(Object handler, boolean cached);

    public void onFailed() {
    }

    public FooPetitionListener setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Shows an indeterminate progress bar over the activity's content. */
    public void showLoader() {
        if (silent || activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(LOADER_TAG) != null) return;
        FrameLayout loader = new FrameLayout(activity);
        loader.setTag(LOADER_TAG);
        loader.setClickable(true);
        ProgressBar progressBar = new ProgressBar(activity);
        loader.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(loader, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideLoader() {
        if (activity == null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        View loader = content.findViewWithTag(LOADER_TAG);
        if (loader != null) content.removeView(loader);
    }

    /** The device has no network; the request was not sent. */
    public void onConnectionNotAvailable(Inquiry<String> inquiry) {
        if (!silent && activity != null) {
            Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show();
        }
        onFailed();
    }

    /** The request was sent but no answer came (I/O error, timeout, unknown host). */
    public void onRequestError(Inquiry<String> inquiry) {
        hideLoader();
        onFailed();
    }

    /**
     * The server answered (isUrlValid false: the petition's URL could not be used, nothing was
     * sent). A successful handler goes to onSuccessful, anything else to handleException then
     * onFailed.
     */
    public void onRequestDone(Inquiry<String> inquiry, TalabParser<String> handler, boolean isUrlValid) {
        hideLoader();
        BaseHandler baseHandler = handler instanceof BaseHandler ? (BaseHandler) handler : null;
        if (isUrlValid && baseHandler != null && baseHandler.isSuccess()) {
            onSuccessful(baseHandler, inquiry.isCached());
            return;
        }
        if (!handleException(inquiry.getTag(), baseHandler)) {
            Log.w(TAG, "Petition " + inquiry.getTag() + " failed: " + inquiry.getUrl()
                    + " (status " + inquiry.getStatusCode() + ")");
        }
        onFailed();
    }

    /**
     * Reports a failed answer; returns whether it was reported. By default the server's error
     * message is shown unless the listener is silent.
     */
    protected boolean handleException(String inquiryTag, BaseHandler handler) {
        if (silent || activity == null || handler == null) return false;
        String message = !TextUtils.isEmpty(handler.getErrorMessage())
                ? handler.getErrorMessage() : handler.getErrorTitle();
        if (TextUtils.isEmpty(message)) return false;
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        return true;
    }
}
