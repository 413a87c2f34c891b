/*
 * Supplies ProfileService to Dagger: get() reads Retrofit from its provider and hands it to the
 * module companion's provision method, which builds the service.
 */
package mobi.ixtevan.raylibrary.features.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.profile.api.ProfileService;

import retrofit2.Retrofit;

/**
 * Dagger Factory for ProfileService. The provision method lives on the module's Companion object.
 */
public final class ProfileModule_Companion_ProvideProfileServiceFactory implements Factory<ProfileService> {
  private final Provider<Retrofit> retrofitProvider;

  public ProfileModule_Companion_ProvideProfileServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileService get() {
    // No caching happens here, so each get() asks the provider again and builds a new service.
    return provideProfileService(retrofitProvider.get());
  }

  public static ProfileModule_Companion_ProvideProfileServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ProfileModule_Companion_ProvideProfileServiceFactory(retrofitProvider);
  }

  public static ProfileService provideProfileService(Retrofit retrofit) {
    // A null from the provision method throws NullPointerException at injection time instead of
    // reaching the repository.
    return Preconditions.checkNotNullFromProvides(ProfileModule.Companion.provideProfileService(retrofit));
  }
}
