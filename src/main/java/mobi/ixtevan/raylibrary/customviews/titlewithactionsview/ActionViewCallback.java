package mobi.ixtevan.raylibrary.customviews.titlewithactionsview;

/**
 * Receives taps on clickable action rows, identified by the action id given in their
 * ActionViewContent.
 */
public interface ActionViewCallback {
    void onActionClicked(String actionId);
}
