/*
 * Supplies ModerationService to Dagger by taking a Retrofit from its provider on each get() and
 * delegating to ModerationModule.INSTANCE. The result is passed through checkNotNullFromProvides,
 * so a null from the module method fails at once instead of being injected.
 */
package mobi.ixtevan.raylibrary.features.moderation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.moderation.api.ModerationService;

import retrofit2.Retrofit;

public final class ModerationModule_ProvideServiceFactory implements Factory<ModerationService> {
  private final Provider<Retrofit> retrofitProvider;

  public ModerationModule_ProvideServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModerationService get() {
    return provideService(retrofitProvider.get());
  }

  public static ModerationModule_ProvideServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ModerationModule_ProvideServiceFactory(retrofitProvider);
  }

  public static ModerationService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ModerationModule.INSTANCE.provideService(retrofit));
  }
}
