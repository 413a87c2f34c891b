/*
 * Connects the Retrofit binding to LeaseManagementModule.provideLeaseService: create() wraps a
 * Retrofit provider, and both get() and the static method turn a Retrofit into the service.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.leasemanagement.api.LeaseService;

import retrofit2.Retrofit;

/**
 * Supplies LeaseService from the module method and fetches Retrofit from its provider on each
 * get().
 */
public final class LeaseManagementModule_ProvideLeaseServiceFactory implements Factory<LeaseService> {
  private final Provider<Retrofit> retrofitProvider;

  public LeaseManagementModule_ProvideLeaseServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LeaseService get() {
    // Nothing is kept between calls, so any single shared service depends on how the component
    // wraps this factory.
    return provideLeaseService(retrofitProvider.get());
  }

  public static LeaseManagementModule_ProvideLeaseServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LeaseManagementModule_ProvideLeaseServiceFactory(retrofitProvider);
  }

  public static LeaseService provideLeaseService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so no caller receives a
    // null service.
    return Preconditions.checkNotNullFromProvides(LeaseManagementModule.provideLeaseService(retrofit));
  }
}
