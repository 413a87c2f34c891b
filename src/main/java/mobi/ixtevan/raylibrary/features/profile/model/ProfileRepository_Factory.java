package mobi.ixtevan.raylibrary.features.profile.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.profile.api.ProfileService;

/**
 * Dagger Factory for ProfileRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 */
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileService> serviceProvider;

  public ProfileRepository_Factory(
      Provider<ProfileService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProfileRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<ProfileService> serviceProvider) {
    return new ProfileRepository_Factory(serviceProvider);
  }

  public static ProfileRepository newInstance(ProfileService service) {
    return new ProfileRepository(service);
  }
}
