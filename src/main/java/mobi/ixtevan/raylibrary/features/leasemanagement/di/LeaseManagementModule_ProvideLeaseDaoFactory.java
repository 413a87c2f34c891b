/*
 * Builds LeaseDao for Dagger by fetching AppDatabase from a provider and passing it to the
 * module's static method. It rejects a null result. create wraps a provider in a factory, and the
 * static provideLeaseDao can be called without an instance.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.database.AppDatabase;
import mobi.ixtevan.raylibrary.features.leasemanagement.database.dao.LeaseDao;

public final class LeaseManagementModule_ProvideLeaseDaoFactory implements Factory<LeaseDao> {
  /**
   * The database provider is resolved on each get call, not at construction.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public LeaseManagementModule_ProvideLeaseDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LeaseDao get() {
    // Each call asks the module again, so any caching comes from the scoping wrapped around this
    // factory.
    return provideLeaseDao(appDatabaseProvider.get());
  }

  public static LeaseManagementModule_ProvideLeaseDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new LeaseManagementModule_ProvideLeaseDaoFactory(appDatabaseProvider);
  }

  public static LeaseDao provideLeaseDao(AppDatabase appDatabase) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(LeaseManagementModule.provideLeaseDao(appDatabase));
  }
}
