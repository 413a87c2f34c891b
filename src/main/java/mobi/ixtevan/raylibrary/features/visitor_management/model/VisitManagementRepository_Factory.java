/*
 * Builds VisitManagementRepository instances for Dagger from a VisitManagementDao provider. get()
 * reads the provider and hands the DAO to newInstance, which calls the constructor. create only
 * wraps the provider and does not read it.
 */
package mobi.ixtevan.raylibrary.features.visitor_management.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.visitor_management.database.dao.VisitManagementDao;

/**
 * Dagger Factory for VisitManagementRepository. Each get() builds a new instance; the component's DoubleCheck
 * wrapper is what keeps one per FeatureScope.
 */
public final class VisitManagementRepository_Factory implements Factory<VisitManagementRepository> {
  private final Provider<VisitManagementDao> visitDaoProvider;

  public VisitManagementRepository_Factory(
      Provider<VisitManagementDao> visitDaoProvider) {
    this.visitDaoProvider = visitDaoProvider;
  }

  @Override
  public VisitManagementRepository get() {
    // The DAO provider is read on each get, not when the factory is built, so that provider
    // decides whether DAOs are shared.
    return newInstance(visitDaoProvider.get());
  }

  public static VisitManagementRepository_Factory create(Provider<VisitManagementDao> visitDaoProvider) {
    return new VisitManagementRepository_Factory(visitDaoProvider);
  }

  public static VisitManagementRepository newInstance(VisitManagementDao visitDao) {
    return new VisitManagementRepository(visitDao);
  }
}
