/*
 * Supplies RecentsService for Dagger: each get() fetches a Retrofit from its provider and hands it
 * to the companion provideService method of RecentsModule.
 */
package mobi.ixtevan.raylibrary.features.recents.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.recents.api.RecentsService;

import retrofit2.Retrofit;

public final class RecentsModule_Companion_ProvideServiceFactory implements Factory<RecentsService> {
  private final Provider<Retrofit> retrofitProvider;

  public RecentsModule_Companion_ProvideServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecentsService get() {
    // Nothing is cached in this class; every call goes back to the module method.
    return provideService(retrofitProvider.get());
  }

  public static RecentsModule_Companion_ProvideServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RecentsModule_Companion_ProvideServiceFactory(retrofitProvider);
  }

  public static RecentsService provideService(Retrofit retrofit) {
    // A null result from the module method is rejected here with a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(RecentsModule.Companion.provideService(retrofit));
  }
}
