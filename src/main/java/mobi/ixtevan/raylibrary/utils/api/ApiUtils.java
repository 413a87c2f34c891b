/*
 * Handles API failure outcomes in the UI: it shows an error dialog, or announces a logout or a
 * required app update through local broadcasts that in-process receivers act on. Each entry point
 * returns without doing anything when its context or data argument is null.
 */
package mobi.ixtevan.raylibrary.utils.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorDialogData;

public class ApiUtils {
    public static void showErrorDialog(Activity activity, ApiErrorDialogData apiErrorDialogData) {
        if (activity == null || apiErrorDialogData == null) {
            // invalid parameters
            return;
        }

        String title = apiErrorDialogData.getTitle();
        String message = apiErrorDialogData.getMessage();
        String actionPositive = apiErrorDialogData.getActionPositive();
        // A missing or empty positive action falls back to the localized dismiss label.
        String buttonLabel = TextUtils.isEmpty(actionPositive) ? App.get().getString(R.string.dismiss) : actionPositive;

        // Built on the activity so the dialog shows in that activity's window.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonLabel, (dialogInterface, i) -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    public static void handleInvalidSession(Context context) {
        // invalid parameters
        if (context == null) {
            return;
        }

        // Only receivers registered with LocalBroadcastManager for the "logout" action see this;
        // the message extra here is always empty.
        Intent intent = new Intent("logout");
        intent.putExtra("message", "");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void showUpdateDialog(Context context, ApiErrorDialogData forceUpdateData) {
        // invalid parameters
        if (context == null || forceUpdateData == null) {
            return;
        }

        String buttonTxt = forceUpdateData.getActionPositive();
        String title = forceUpdateData.getTitle();
        String url = forceUpdateData.getUrl();
        String body = forceUpdateData.getMessage();

        // No dialog is shown here; the title, body, button text and url go to whatever receiver
        // handles the update action.
        sendLocalBroadcastAppUpdateNeeded(context, title, body, buttonTxt, url);
    }

    private static void sendLocalBroadcastAppUpdateNeeded(Context context, String title, String body, String button, String url) {
        Intent intent = new Intent();
        // Receivers must register for this exact action string and read the extras under the keys
        // title, body, button and url.
        intent.setAction("mobi.ixtevan.foochat.action.APP_UPDATE_NEEDED");
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("button", button);
        intent.putExtra("url", url);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
