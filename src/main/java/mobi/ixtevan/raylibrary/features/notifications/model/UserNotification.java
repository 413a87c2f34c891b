package mobi.ixtevan.raylibrary.features.notifications.model;

/**
 * The user's own state of a notification on the server ("user_notification"); absent means unread.
 */
public class UserNotification {
    private boolean isRead;

    public boolean isRead() {
        return isRead;
    }
}
