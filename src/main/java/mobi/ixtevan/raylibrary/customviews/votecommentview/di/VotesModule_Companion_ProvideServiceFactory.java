/*
 * Supplies a VotesService built from Retrofit. get takes a Retrofit instance from its provider on
 * every call and passes it to the static provideService, which delegates to VotesModule.Companion
 * and rejects a null result.
 */
package mobi.ixtevan.raylibrary.customviews.votecommentview.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.customviews.votecommentview.api.VotesService;

import retrofit2.Retrofit;

public final class VotesModule_Companion_ProvideServiceFactory implements Factory<VotesService> {
  private final Provider<Retrofit> retrofitProvider;

  public VotesModule_Companion_ProvideServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VotesService get() {
    return provideService(retrofitProvider.get());
  }

  public static VotesModule_Companion_ProvideServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new VotesModule_Companion_ProvideServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null.
   */
  public static VotesService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(VotesModule.Companion.provideService(retrofit));
  }
}
