/*
 * Supplies MoreService to Dagger by taking a Retrofit from its provider on each get() and
 * delegating to MoreModule.Companion. The result goes through checkNotNullFromProvides, so a null
 * from the module method fails immediately instead of reaching an injection site.
 */
package mobi.ixtevan.raylibrary.features.more.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.more.api.MoreService;

import retrofit2.Retrofit;

public final class MoreModule_Companion_ProvideMoreServiceFactory implements Factory<MoreService> {
  private final Provider<Retrofit> retrofitProvider;

  public MoreModule_Companion_ProvideMoreServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MoreService get() {
    return provideMoreService(retrofitProvider.get());
  }

  public static MoreModule_Companion_ProvideMoreServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MoreModule_Companion_ProvideMoreServiceFactory(retrofitProvider);
  }

  public static MoreService provideMoreService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(MoreModule.Companion.provideMoreService(retrofit));
  }
}
