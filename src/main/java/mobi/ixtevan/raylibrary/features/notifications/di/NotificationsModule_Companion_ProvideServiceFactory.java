/*
 * Supplies the NotificationsService to Dagger: get() takes a Retrofit instance from its provider
 * and passes it through the static provideService, which delegates to the module's companion. No
 * result is kept here, so each get() repeats both the Retrofit lookup and the module call.
 */
package mobi.ixtevan.raylibrary.features.notifications.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.notifications.api.NotificationsService;

import retrofit2.Retrofit;

public final class NotificationsModule_Companion_ProvideServiceFactory implements Factory<NotificationsService> {
  /**
   * Kept unresolved: Retrofit is first requested when get() runs, not when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NotificationsModule_Companion_ProvideServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsService get() {
    return provideService(retrofitProvider.get());
  }

  public static NotificationsModule_Companion_ProvideServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NotificationsModule_Companion_ProvideServiceFactory(retrofitProvider);
  }

  /**
   * Wraps NotificationsModule.Companion.provideService and throws NullPointerException on a null
   * result, so a NotificationsService is never injected as null.
   */
  public static NotificationsService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideService(retrofit));
  }
}
