package mobi.ixtevan.raylibrary.features.notifications.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.notifications.api.NotificationsService;
import mobi.ixtevan.raylibrary.features.notifications.database.dao.NotificationsDao;

/**
 * Dagger Factory for NotificationsRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 * The service and the DAO are both read again on every get().
 */
public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<NotificationsService> serviceProvider;

  private final Provider<NotificationsDao> daoProvider;

  public NotificationsRepository_Factory(
      Provider<NotificationsService> serviceProvider,
      Provider<NotificationsDao> daoProvider) {
    this.serviceProvider = serviceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationsRepository get() {
    return newInstance(serviceProvider.get(), daoProvider.get());
  }

  public static NotificationsRepository_Factory create(
      Provider<NotificationsService> serviceProvider,
      Provider<NotificationsDao> daoProvider) {
    return new NotificationsRepository_Factory(serviceProvider, daoProvider);
  }

  public static NotificationsRepository newInstance(NotificationsService service, NotificationsDao dao) {
    return new NotificationsRepository(service, dao);
  }
}
