package mobi.ixtevan.raylibrary.features.leasemanagement.database.dao;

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
import io.reactivex.Maybe;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import mobi.ixtevan.raylibrary.features.leasemanagement.database.entity.LeaseEntity;

/**
 * Cached leases, per community (domain). The Flowables query on an io thread and query again each
 * time the leases table changes, the way Room's own Rx support does (room-rxjava2 is not among the
 * served libraries, so the table is watched here through the database's invalidation tracker).
 */
@Dao
public abstract class LeaseDao {

    private static final String TABLE_LEASES = "leases";

    private final RoomDatabase database;

    /**
     * Room hands the database in when it builds the DAO.
     */
    public LeaseDao(RoomDatabase database) {
        this.database = database;
    }

    @Query("SELECT * FROM leases WHERE domain_id = :domainId ORDER BY id")
    protected abstract List<LeaseEntity> queryLeases(String domainId);

    @Query("SELECT * FROM leases WHERE id = :leaseId")
    protected abstract LeaseEntity queryLease(int leaseId);

    public Flowable<List<LeaseEntity>> getLeases(String domainId) {
        return observeLeases(() -> queryLeases(domainId));
    }

    /**
     * Emits nothing until a lease with this id is stored.
     */
    public Flowable<LeaseEntity> getLease(int leaseId) {
        return observeLeases(() -> queryLease(leaseId));
    }

    /**
     * Inserts the lease, or replaces the stored one with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateLease(LeaseEntity lease);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertLeases(List<LeaseEntity> leases);

    @Query("DELETE FROM leases WHERE domain_id = :domainId")
    public abstract void deleteLeases(String domainId);

    /**
     * Replaces the community's leases with the full list from the server in one transaction, so
     * leases the server no longer lists are dropped and observers see one change.
     */
    @Transaction
    public void replaceLeases(String domainId, List<LeaseEntity> leases) {
        deleteLeases(domainId);
        insertLeases(leases);
    }

    /**
     * Runs the query at once and again after every change of the leases table, until the
     * subscriber cancels. A null result (no such row) emits nothing.
     */
    private <T> Flowable<T> observeLeases(Callable<T> query) {
        Flowable<Object> tableChanges = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(TABLE_LEASES) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    emitter.onNext(tables);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(TABLE_LEASES);
        }, BackpressureStrategy.LATEST);

        return tableChanges
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapMaybe(change -> Maybe.fromCallable(query));
    }
}
