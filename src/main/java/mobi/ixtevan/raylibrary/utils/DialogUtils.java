/*
 * Builds and shows alert dialogs in one theme through a shared builder step that returns null, so
 * nothing is shown, for a null context or a finishing activity. The public methods differ only in
 * their buttons and in whether the dialog can be cancelled. The int and String showMessage
 * overloads both lead into the four-argument one. Every action button goes through a listener that
 * closes the dialog before running its Runnable.
 */
package mobi.ixtevan.raylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import mobi.ixtevan.raylibrary.R;

/**
 * Alert dialogs used across the app. Nothing is shown without a context or for a finishing
 * activity. A button's action runs after the dialog closes; a null action only closes it.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * message is a string resource id, resolved here before delegating.
     */
    public static void showMessage(Context context, int message) {
        if (context == null) return;
        showMessage(context, context.getString(message));
    }

    public static void showMessage(Context context, String message) {
        if (context == null) return;
        // No title and the app's OK label. The button has no action, so it only closes the dialog.
        showMessage(context, null, message, context.getString(R.string.ok));
    }

    public static void showMessage(Context context, String title, String message, String button) {
        AlertDialog.Builder builder = builder(context, title, message);
        if (builder == null) return;
        // A null listener still closes the dialog when the button is pressed, which is
        // AlertDialog's default.
        builder.setPositiveButton(button, null);
        builder.show();
    }

    /**
     * One button ("OK") that runs onConfirmed.
     */
    public static void showConfirmationDialog(Context context, String title, String message, Runnable onConfirmed) {
        AlertDialog.Builder builder = builder(context, title, message);
        if (builder == null) return;
        // Not cancelable, so back and outside taps are ignored and OK is the only way out; it runs
        // onConfirmed.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.ok), listener(onConfirmed));
        builder.show();
    }

    public static void showConfirmationWithNegativeBtnDialog(Context context, String title, String message,
                                                            String positive, Runnable positiveAction,
                                                            String negative, Runnable negativeAction) {
        // Defaults to cancelable. Closing the dialog by back or by an outside tap runs neither
        // action.
        showConfirmationWithNegativeBtnDialog(context, title, message, positive, positiveAction, negative, negativeAction, true);
    }

    /**
     * A confirm and a cancel button; when not cancelable, back and outside taps don't close it.
     */
    public static void showConfirmationWithNegativeBtnDialog(Context context, String title, String message,
                                                            String positive, Runnable positiveAction,
                                                            String negative, Runnable negativeAction,
                                                            boolean cancelable) {
        AlertDialog.Builder builder = builder(context, title, message);
        if (builder == null) return;
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positive, listener(positiveAction));
        builder.setNegativeButton(negative, listener(negativeAction));
        builder.show();
    }

    /**
     * A confirm button and a neutral one (e.g. "Edit" beside "Verify").
     */
    public static void showConfirmationWithNeutralBtnDialog(Context context, String title, String message,
                                                           String positive, Runnable positiveAction,
                                                           String neutral, Runnable neutralAction) {
        AlertDialog.Builder builder = builder(context, title, message);
        if (builder == null) return;
        // Cancelability stays at the builder's default here, so back or an outside tap closes the
        // dialog without running either action.
        builder.setPositiveButton(positive, listener(positiveAction));
        builder.setNeutralButton(neutral, listener(neutralAction));
        builder.show();
    }

    private static AlertDialog.Builder builder(Context context, String title, String message) {
        if (context == null) return null;
        // A finishing activity can no longer take a new window, so no builder is returned and
        // nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // A null or empty title leaves the dialog with no title row.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.setMessage(message);
        return builder;
    }

    private static DialogInterface.OnClickListener listener(Runnable action) {
        return (dialog, which) -> {
            // Dismissing first lets the action open another dialog or leave the screen without
            // this one still showing.
            dialog.dismiss();
            if (action != null) action.run();
        };
    }
}
