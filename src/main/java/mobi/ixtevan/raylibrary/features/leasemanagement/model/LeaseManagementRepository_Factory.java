/*
 * Builds LeaseManagementRepository objects for dependency injection: get() pulls a LeaseService
 * and a LeaseDao from the two providers it holds and hands them to newInstance, which calls the
 * repository constructor with the service first. create() wires a factory from providers, while
 * newInstance() builds a repository from arguments that are already resolved.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.leasemanagement.api.LeaseService;
import mobi.ixtevan.raylibrary.features.leasemanagement.database.dao.LeaseDao;

/**
 * Dagger Factory for LeaseManagementRepository. Each get() builds a new instance; the component's
 * DoubleCheck wrapper is what keeps one per FeatureScope. Constructor order: service, then DAO.
 */
public final class LeaseManagementRepository_Factory implements Factory<LeaseManagementRepository> {
  private final Provider<LeaseService> serviceProvider;

  private final Provider<LeaseDao> leaseDaoProvider;

  public LeaseManagementRepository_Factory(Provider<LeaseService> serviceProvider,
      Provider<LeaseDao> leaseDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.leaseDaoProvider = leaseDaoProvider;
  }

  @Override
  public LeaseManagementRepository get() {
    // Asks both providers on every call, so whether the service and DAO are shared between
    // repositories is decided by those providers, not by this factory.
    return newInstance(serviceProvider.get(), leaseDaoProvider.get());
  }

  public static LeaseManagementRepository_Factory create(Provider<LeaseService> serviceProvider,
      Provider<LeaseDao> leaseDaoProvider) {
    return new LeaseManagementRepository_Factory(serviceProvider, leaseDaoProvider);
  }

  public static LeaseManagementRepository newInstance(LeaseService service, LeaseDao leaseDao) {
    return new LeaseManagementRepository(service, leaseDao);
  }
}
