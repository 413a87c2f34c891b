/*
 * Dagger factory for the DiscussionsService, built by passing a Retrofit from its provider to the
 * module companion's provideService.
 */
package mobi.ixtevan.raylibrary.features.discussions.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.discussions.api.DiscussionsService;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscussionsModule_Companion_ProvideServiceFactory implements Factory<DiscussionsService> {
  private final Provider<Retrofit> retrofitProvider;

  public DiscussionsModule_Companion_ProvideServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DiscussionsService get() {
    // Each call resolves Retrofit again and invokes the module method; no service is stored in
    // this factory.
    return provideService(retrofitProvider.get());
  }

  // create only wraps the provider without resolving it.
  public static DiscussionsModule_Companion_ProvideServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DiscussionsModule_Companion_ProvideServiceFactory(retrofitProvider);
  }

  public static DiscussionsService provideService(Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null result from the module method with an exception.
    return Preconditions.checkNotNullFromProvides(DiscussionsModule.Companion.provideService(retrofit));
  }
}
