/*
 * Supplies a FollowershipService for injection by taking a Retrofit from the held provider on each
 * get call and passing it to the companion's provideService. The static provideService is the
 * single path to the service, and checkNotNullFromProvides rejects a null result there. create is
 * the static way to build the factory from a Retrofit provider.
 */
package mobi.ixtevan.raylibrary.features.followership.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.followership.api.FollowershipService;

import retrofit2.Retrofit;

public final class FollowershipModule_Companion_ProvideServiceFactory implements Factory<FollowershipService> {
  private final Provider<Retrofit> retrofitProvider;

  public FollowershipModule_Companion_ProvideServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FollowershipService get() {
    // The provider is asked for a Retrofit on every call, so whether instances are shared depends
    // on that provider.
    return provideService(retrofitProvider.get());
  }

  public static FollowershipModule_Companion_ProvideServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FollowershipModule_Companion_ProvideServiceFactory(retrofitProvider);
  }

  public static FollowershipService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(FollowershipModule.Companion.provideService(retrofit));
  }
}
