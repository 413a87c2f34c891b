package mobi.ixtevan.raylibrary.features.leasemanagement.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;

import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease;

/**
 * One cached lease in the "leases" table: the lease id, the community (domain) it belongs to, and
 * the whole lease as JSON, since a lease nests its unit, lessee, invoices, documents and
 * attachments. The JSON is written and read by the same plain Gson, so it round-trips every field.
 */
@Entity(tableName = "leases")
public class LeaseEntity {

    private static final Gson GSON = new Gson();

    @PrimaryKey
    @ColumnInfo(name = "id")
    private final int id;

    @NonNull
    @ColumnInfo(name = "domain_id")
    private final String domainId;

    @NonNull
    @ColumnInfo(name = "lease")
    private final String lease;

    public LeaseEntity(int id, @NonNull String domainId, @NonNull String lease) {
        this.id = id;
        this.domainId = domainId;
        this.lease = lease;
    }

    public static LeaseEntity fromLease(Lease lease, String domainId) {
        return new LeaseEntity(lease.getId(), domainId, GSON.toJson(lease));
    }

    public Lease toLease() {
        return GSON.fromJson(lease, Lease.class);
    }

    public int getId() {
        return id;
    }

    @NonNull
    public String getDomainId() {
        return domainId;
    }

    @NonNull
    public String getLease() {
        return lease;
    }
}
