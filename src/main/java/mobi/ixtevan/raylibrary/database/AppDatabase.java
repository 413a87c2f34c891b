/*
 * Declares the Room database behind the listed entity classes, one table per class. Room generates
 * the implementation, and each abstract method returns the DAO for one feature's tables. The
 * schema is at version 1 with no exported schema, so Room requires a higher version and a
 * migration once any listed entity changes.
 */
package mobi.ixtevan.raylibrary.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import mobi.ixtevan.raylibrary.data.api.model.visitor_management.Visit;
import mobi.ixtevan.raylibrary.features.leasemanagement.database.dao.LeaseDao;
import mobi.ixtevan.raylibrary.features.leasemanagement.database.entity.LeaseEntity;
import mobi.ixtevan.raylibrary.features.notifications.database.dao.NotificationsDao;
import mobi.ixtevan.raylibrary.features.notifications.model.Notification;
import mobi.ixtevan.raylibrary.features.recents.database.dao.RecentsDao;
import mobi.ixtevan.raylibrary.features.recents.model.Recent;
import mobi.ixtevan.raylibrary.features.visitor_management.database.dao.VisitManagementDao;

/**
 * The app's local database: cached recents (feed), notifications, visits and leases. One instance
 * is opened by DatabaseModule and shared by every feature.
 */
@Database(
        entities = {Recent.class, Notification.class, Visit.class, LeaseEntity.class},
        version = 1,
        exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static final String NAME = "ray_app_database";

    // Room supplies each DAO from the generated subclass, and all the DAOs work on this one
    // database.
    public abstract RecentsDao recentsDao();

    public abstract NotificationsDao notificationsDao();

    public abstract VisitManagementDao visitManagementDao();

    public abstract LeaseDao leaseDao();
}
