package mobi.ixtevan.raylibrary.features.recents.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.InvalidationTracker;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import mobi.ixtevan.raylibrary.features.recents.model.Recent;

/**
 * Local store of the user's recent activity (table "recents"). Order: ongoing recents (no time)
 * first, then newest first; time is compared as text, which follows the date order because the API
 * format runs from year down to second. The Flowables query when subscribed and again whenever the
 * table changes, on the thread they are subscribed on.
 */
@Dao
public abstract class RecentsDao {

    private static final String TABLE_RECENTS = "recents";

    /**
     * How many recents the recents section shows.
     */
    public static final int LATEST_RECENTS_COUNT = 4;

    private final RoomDatabase database;

    public RecentsDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT * FROM recents ORDER BY (time IS NOT NULL), time DESC, id DESC LIMIT :count")
    protected abstract List<Recent> queryLatestRecents(int count);

    @Query("SELECT * FROM recents ORDER BY (time IS NOT NULL), time DESC, id DESC")
    protected abstract List<Recent> queryAllRecents();

    /**
     * The first LATEST_RECENTS_COUNT recents, again each time they change.
     */
    public Flowable<List<Recent>> getLatestRecentsDistinct() {
        return observe(() -> queryLatestRecents(LATEST_RECENTS_COUNT)).distinctUntilChanged();
    }

    /**
     * All recents, again each time they change.
     */
    public Flowable<List<Recent>> getAllRecentsDistinct() {
        return observe(this::queryAllRecents).distinctUntilChanged();
    }

    /**
     * Inserts the recent, or replaces the stored one with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateRecent(Recent recent);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateRecents(List<Recent> recents);

    @Query("DELETE FROM recents")
    protected abstract void deleteAllRecents();

    /**
     * Replaces the whole table with the full list from the server, in one transaction, so rows the
     * server no longer lists are dropped and observers see one change.
     */
    @Transaction
    public void insertAndDeleteOldRecentsInDb(List<Recent> recents) {
        deleteAllRecents();
        updateRecents(recents);
    }

    /**
     * Runs the query on subscription and on every invalidation of the recents table. The table
     * observer is removed when the subscription is disposed.
     */
    private <T> Flowable<T> observe(Callable<T> query) {
        Flowable<Boolean> tableChanges = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(TABLE_RECENTS) {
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
        return tableChanges.map(change -> query.call());
    }
}
