package mobi.ixtevan.raylibrary.features.moderation.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.moderation.api.ModerationService;

/**
 * Dagger Factory for ModerationRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 */
public final class ModerationRepository_Factory implements Factory<ModerationRepository> {
  private final Provider<ModerationService> serviceProvider;

  public ModerationRepository_Factory(
      Provider<ModerationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ModerationRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static ModerationRepository_Factory create(
      Provider<ModerationService> serviceProvider) {
    return new ModerationRepository_Factory(serviceProvider);
  }

  public static ModerationRepository newInstance(ModerationService service) {
    return new ModerationRepository(service);
  }
}
