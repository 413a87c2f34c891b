/*
 * Builds and posts one system notification per sendNotification call, using the App context. On
 * Android 8 and later it first registers the channel, then wraps a LauncherActivity intent in a
 * PendingIntent, then posts under the notification's id. clearAllNotifications removes every
 * notification this app has in the tray. getInstance is synchronized, so concurrent first calls
 * still share a single instance.
 */
package mobi.ixtevan.raylibrary.notifications_management.system_notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity;
import mobi.ixtevan.raylibrary.features.notifications.model.Notification;

/**
 * Posts the app's notifications to the system tray, one per stored notification id, and clears them
 * when the user has seen the list. Tapping one opens the app.
 */
public class RayNotificationManager {

    /**
     * Android keeps the user's settings per channel id; a new id creates a separate channel and
     * leaves the old settings behind.
     */
    private static final String CHANNEL_ID = "ray_notifications";
    private static RayNotificationManager instance;

    public static synchronized RayNotificationManager getInstance() {
        if (instance == null) {
            instance = new RayNotificationManager();
        }
        return instance;
    }

    public static void sendNotification(String title, String message, Notification notification) {
        Context context = App.get();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering an existing channel id again does not reset it; the system keeps the
            // importance and the user's choices made after the first creation.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notifications_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        Intent open = new Intent(context, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The long id is narrowed to int, keeping its low 32 bits (4294967297 becomes 1). The same
        // value keys both the PendingIntent and the notification, so posting again for an id
        // replaces the earlier entry, and FLAG_UPDATE_CURRENT refreshes its intent. FLAG_IMMUTABLE
        // declares the mutability that Android 12 and later require.
        PendingIntent tap = PendingIntent.getActivity(context, (int) notification.getId(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the entry from the tray once it is tapped.
        manager.notify((int) notification.getId(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(tap)
                .build());
    }

    /**
     * cancelAll affects only notifications posted by this app.
     */
    public void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
