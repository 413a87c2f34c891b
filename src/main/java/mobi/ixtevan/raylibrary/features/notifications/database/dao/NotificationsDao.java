package mobi.ixtevan.raylibrary.features.notifications.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.InvalidationTracker;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

import java.util.List;
import java.util.Set;

import mobi.ixtevan.raylibrary.features.notifications.model.Notification;

/**
 * Local store of the user's notifications (table "notifications"). The Flowable queries when
 * subscribed and again whenever the table changes, on the thread it is subscribed on.
 */
@Dao
public abstract class NotificationsDao {

    private static final String TABLE_NOTIFICATIONS = "notifications";

    private final RoomDatabase database;

    public NotificationsDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT * FROM notifications ORDER BY created_at DESC, id DESC")
    protected abstract List<Notification> queryNotifications();

    /**
     * All notifications, newest first, again each time they change; a write that leaves the rows as
     * they were emits nothing.
     */
    public Flowable<List<Notification>> getNotificationsDistinct() {
        Flowable<Boolean> tableChanges = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(TABLE_NOTIFICATIONS) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(true);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
            }
            // The first query runs at once, without waiting for a change.
            if (!emitter.isCancelled()) {
                emitter.onNext(true);
            }
        }, BackpressureStrategy.LATEST);
        return tableChanges.map(change -> queryNotifications()).distinctUntilChanged();
    }

    /**
     * Inserts the notification, or replaces the stored one with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateNotification(Notification notification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateNotifications(List<Notification> notifications);
}
