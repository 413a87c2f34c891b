/*
 * Dagger factory for the DAO binding: get() resolves an AppDatabase from its provider on each call
 * and passes it to the module's static provides method. The static helper wraps that method in a
 * null check, so a null DAO fails with an exception instead of being injected.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.database.AppDatabase;
import mobi.ixtevan.raylibrary.features.visitor_management.database.dao.VisitManagementDao;

public final class VisitManagementModule_ProvideVisitManagementDaoFactory implements Factory<VisitManagementDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public VisitManagementModule_ProvideVisitManagementDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public VisitManagementDao get() {
    // No instance is kept here; each call goes back to the provider and the module.
    return provideVisitManagementDao(appDatabaseProvider.get());
  }

  public static VisitManagementModule_ProvideVisitManagementDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new VisitManagementModule_ProvideVisitManagementDaoFactory(appDatabaseProvider);
  }

  public static VisitManagementDao provideVisitManagementDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(VisitManagementModule.provideVisitManagementDao(appDatabase));
  }
}
