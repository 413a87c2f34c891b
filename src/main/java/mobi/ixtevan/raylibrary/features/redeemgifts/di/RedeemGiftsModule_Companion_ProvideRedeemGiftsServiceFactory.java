/*
 * Supplies RedeemGiftsService for Dagger: each get() takes a Retrofit from the stored provider and
 * passes it to the companion provideRedeemGiftsService method of RedeemGiftsModule, returning its
 * result.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.redeemgifts.api.RedeemGiftsService;

import retrofit2.Retrofit;

public final class RedeemGiftsModule_Companion_ProvideRedeemGiftsServiceFactory implements Factory<RedeemGiftsService> {
  private final Provider<Retrofit> retrofitProvider;

  public RedeemGiftsModule_Companion_ProvideRedeemGiftsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RedeemGiftsService get() {
    return provideRedeemGiftsService(retrofitProvider.get());
  }

  public static RedeemGiftsModule_Companion_ProvideRedeemGiftsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RedeemGiftsModule_Companion_ProvideRedeemGiftsServiceFactory(retrofitProvider);
  }

  public static RedeemGiftsService provideRedeemGiftsService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // injection sites never receive a null service.
    return Preconditions.checkNotNullFromProvides(RedeemGiftsModule.Companion.provideRedeemGiftsService(retrofit));
  }
}
