/*
 * Dagger factory for the CommentsService: get() takes a Retrofit from its provider and passes it
 * to the module companion's provideService.
 */
package mobi.ixtevan.raylibrary.features.comments.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.comments.api.CommentsService;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentsModule_Companion_ProvideServiceFactory implements Factory<CommentsService> {
  private final Provider<Retrofit> retrofitProvider;

  public CommentsModule_Companion_ProvideServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentsService get() {
    // Resolves Retrofit and calls the module method on every call, caching nothing.
    return provideService(retrofitProvider.get());
  }

  public static CommentsModule_Companion_ProvideServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CommentsModule_Companion_ProvideServiceFactory(retrofitProvider);
  }

  public static CommentsService provideService(Retrofit retrofit) {
    // A null from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(CommentsModule.Companion.provideService(retrofit));
  }
}
