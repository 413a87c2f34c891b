package mobi.ixtevan.raylibrary.features.notifications.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives a push message's data as the string extras of an ACTION_PUSH_MESSAGE broadcast (keys
 * id, feature_id, feature_key, title, body, params, created_at) and hands them to
 * NotificationUtils.handleFcmNotification, which stores the notification, posts the system
 * notification and shows the tab's dot. The project has no messaging service (no Firebase
 * Messaging): whatever delivers a push message on the device sends this broadcast.
 */
class PushMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_PUSH_MESSAGE) return
        val extras = intent.extras ?: return
        val data = HashMap<String, String>()
        for (key in extras.keySet()) {
            extras.get(key)?.let { data[key] = it.toString() }
        }
        NotificationUtils.handleFcmNotification(data)
    }

    companion object {
        const val ACTION_PUSH_MESSAGE = "mobi.ixtevan.raylibrary.PUSH_MESSAGE"
    }
}
