package mobi.ixtevan.raylibrary.features.comments.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.comments.api.CommentsService;

/**
 * Dagger Factory for CommentsRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 */
public final class CommentsRepository_Factory implements Factory<CommentsRepository> {
  private final Provider<CommentsService> serviceProvider;

  public CommentsRepository_Factory(
      Provider<CommentsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CommentsRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static CommentsRepository_Factory create(
      Provider<CommentsService> serviceProvider) {
    return new CommentsRepository_Factory(serviceProvider);
  }

  public static CommentsRepository newInstance(CommentsService service) {
    return new CommentsRepository(service);
  }
}
