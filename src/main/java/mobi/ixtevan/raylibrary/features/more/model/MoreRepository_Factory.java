package mobi.ixtevan.raylibrary.features.more.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.more.api.MoreService;

/**
 * Dagger Factory for MoreRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 */
public final class MoreRepository_Factory implements Factory<MoreRepository> {
  private final Provider<MoreService> serviceProvider;

  public MoreRepository_Factory(
      Provider<MoreService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MoreRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static MoreRepository_Factory create(Provider<MoreService> serviceProvider) {
    return new MoreRepository_Factory(serviceProvider);
  }

  public static MoreRepository newInstance(MoreService service) {
    return new MoreRepository(service);
  }
}
