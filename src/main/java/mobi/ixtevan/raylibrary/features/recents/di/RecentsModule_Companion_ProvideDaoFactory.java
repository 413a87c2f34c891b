/*
 * Supplies RecentsDao for Dagger: each get() takes an AppDatabase from the stored provider and
 * passes it to the companion provideDao method of RecentsModule.
 */
package mobi.ixtevan.raylibrary.features.recents.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.database.AppDatabase;
import mobi.ixtevan.raylibrary.features.recents.database.dao.RecentsDao;

public final class RecentsModule_Companion_ProvideDaoFactory implements Factory<RecentsDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public RecentsModule_Companion_ProvideDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RecentsDao get() {
    return provideDao(appDatabaseProvider.get());
  }

  public static RecentsModule_Companion_ProvideDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new RecentsModule_Companion_ProvideDaoFactory(appDatabaseProvider);
  }

  public static RecentsDao provideDao(AppDatabase appDatabase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers always receive a non-null DAO.
    return Preconditions.checkNotNullFromProvides(RecentsModule.Companion.provideDao(appDatabase));
  }
}
