package mobi.ixtevan.raylibrary.features.visitor_management.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.InvalidationTracker;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;

/**
 * Local store of visits (table "visits"). The Flowables query when subscribed and again whenever
 * the table changes; the Completables write when subscribed. Both do their work on the thread they
 * run on, so callers subscribe on a background scheduler.
 */
@Dao
public abstract class VisitManagementDao {

    private static final String TABLE_VISITS = "visits";

    private final RoomDatabase database;

    public VisitManagementDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT * FROM visits WHERE id = :visitId")
    protected abstract Visit queryVisit(int visitId);

    @Query("SELECT * FROM visits WHERE domain_id = :domainId AND history = :history ORDER BY start_time DESC")
    protected abstract List<Visit> queryVisits(int domainId, boolean history);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract void replaceVisit(Visit visit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract void replaceVisits(List<Visit> visits);

    /**
     * Emits the visit, and again after each change of the table; emits nothing while no visit has
     * this id.
     */
    public Flowable<Visit> getVisit(int visitId) {
        return observe(() -> queryVisit(visitId));
    }

    /**
     * Writes the visit whether or not it is stored yet, replacing the stored copy.
     */
    public Completable updateVisit(Visit visit) {
        return Completable.fromAction(() -> replaceVisit(visit));
    }

    /**
     * The domain's active (history false) or past (history true) visits, latest start first, and
     * again after each change of the table.
     */
    public Flowable<List<Visit>> getVisits(int domainId, boolean history) {
        return observe(() -> queryVisits(domainId, history));
    }

    /**
     * Writes the visits, replacing stored copies with the same ids.
     */
    public Completable insertVisits(ArrayList<Visit> visits) {
        return Completable.fromAction(() -> replaceVisits(visits));
    }

    /**
     * Runs the query on subscription and on every invalidation of the visits table, emitting each
     * non-null result. The table observer is removed when the subscription is disposed.
     */
    private <T> Flowable<T> observe(Callable<T> query) {
        Flowable<Boolean> tableChanges = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(TABLE_VISITS) {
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
        // A null result (no such row) completes the Maybe empty, so nothing is emitted for it.
        return tableChanges.concatMapMaybe(change -> Maybe.fromCallable(query));
    }
}
