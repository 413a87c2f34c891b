package mobi.ixtevan.raylibrary.base;

/**
 * A view that shows API failures (see BaseActivity.handleApiErrorResponseByType) and short
 * messages to the user. BaseActivity and BaseFragment provide both.
 */
public interface BaseApiView {

    void handleApiErrorResponseByType(Throwable throwable);

    /**
     * Shows a message (a string resource) in a dialog.
     */
    void showMessage(int message);
}
