package mobi.ixtevan.raylibrary.features.recents.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.recents.api.RecentsService;
import mobi.ixtevan.raylibrary.features.recents.database.dao.RecentsDao;

/**
 * Dagger Factory for RecentsRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 * The service and the DAO are both read again on every get().
 */
public final class RecentsRepository_Factory implements Factory<RecentsRepository> {
  private final Provider<RecentsService> serviceProvider;

  private final Provider<RecentsDao> recentsDaoProvider;

  public RecentsRepository_Factory(
      Provider<RecentsService> serviceProvider,
      Provider<RecentsDao> recentsDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.recentsDaoProvider = recentsDaoProvider;
  }

  @Override
  public RecentsRepository get() {
    return newInstance(serviceProvider.get(), recentsDaoProvider.get());
  }

  public static RecentsRepository_Factory create(
      Provider<RecentsService> serviceProvider,
      Provider<RecentsDao> recentsDaoProvider) {
    return new RecentsRepository_Factory(serviceProvider, recentsDaoProvider);
  }

  public static RecentsRepository newInstance(RecentsService service, RecentsDao recentsDao) {
    return new RecentsRepository(service, recentsDao);
  }
}
