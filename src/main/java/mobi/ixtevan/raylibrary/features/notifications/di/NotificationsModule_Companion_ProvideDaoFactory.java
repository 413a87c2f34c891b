/*
 * Supplies the notifications DAO to Dagger: get() fetches an AppDatabase from its provider and
 * passes it through the static provideDao, which delegates to the module's companion. Nothing is
 * cached here, so every get() asks the database provider again and calls the module anew; create()
 * and the constructor only store the provider.
 */
package mobi.ixtevan.raylibrary.features.notifications.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.database.AppDatabase;
import mobi.ixtevan.raylibrary.features.notifications.database.dao.NotificationsDao;

public final class NotificationsModule_Companion_ProvideDaoFactory implements Factory<NotificationsDao> {
  /**
   * Kept unresolved: the database is requested only when get() runs, not when the factory is
   * built.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public NotificationsModule_Companion_ProvideDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotificationsDao get() {
    return provideDao(appDatabaseProvider.get());
  }

  public static NotificationsModule_Companion_ProvideDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new NotificationsModule_Companion_ProvideDaoFactory(appDatabaseProvider);
  }

  /**
   * Wraps NotificationsModule.Companion.provideDao and throws NullPointerException if it returns
   * null, so injected code never receives a null NotificationsDao.
   */
  public static NotificationsDao provideDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideDao(appDatabase));
  }
}
