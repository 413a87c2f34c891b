package mobi.ixtevan.raylibrary.features.discussions.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.discussions.api.DiscussionsService;

/**
 * Dagger Factory for DiscussionsRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 */
public final class DiscussionsRepository_Factory implements Factory<DiscussionsRepository> {
  private final Provider<DiscussionsService> serviceProvider;

  public DiscussionsRepository_Factory(
      Provider<DiscussionsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DiscussionsRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static DiscussionsRepository_Factory create(
      Provider<DiscussionsService> serviceProvider) {
    return new DiscussionsRepository_Factory(serviceProvider);
  }

  public static DiscussionsRepository newInstance(DiscussionsService service) {
    return new DiscussionsRepository(service);
  }
}
