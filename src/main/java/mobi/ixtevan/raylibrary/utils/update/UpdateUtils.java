package mobi.ixtevan.raylibrary.utils.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import mobi.ixtevan.raylibrary.R;

/**
 * The "update the app" prompt of an APP_UPDATE_NEEDED broadcast (extras title, body, button, url).
 */
public final class UpdateUtils {

    private UpdateUtils() {
    }

    /**
     * A dialog that can't be dismissed: its button opens the update URL (the app's store page when
     * none is given) and closes the screen, since this version can't be used any more.
     */
    public static void displayUpdateAppDialog(Activity activity, Intent intent) {
        if (activity == null || activity.isFinishing() || intent == null) return;

        String title = intent.getStringExtra("title");
        String body = intent.getStringExtra("body");
        String button = intent.getStringExtra("button");
        String url = intent.getStringExtra("url");

        if (TextUtils.isEmpty(title)) title = activity.getString(R.string.update_required_title);
        if (TextUtils.isEmpty(body)) body = activity.getString(R.string.update_required_message);
        if (TextUtils.isEmpty(button)) button = activity.getString(R.string.update);
        final String target = TextUtils.isEmpty(url)
                ? "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                : url;

        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setTitle(title)
                .setMessage(body)
                .setCancelable(false)
                .setPositiveButton(button, (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                    } catch (ActivityNotFoundException ignored) {
                        // no app can open it
                    }
                    activity.finish();
                })
                .show();
    }
}
