package mobi.ixtevan.raylibrary.features.redeemgifts.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.redeemgifts.api.RedeemGiftsService;

/**
 * Dagger Factory for RedeemGiftsRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 */
public final class RedeemGiftsRepository_Factory implements Factory<RedeemGiftsRepository> {
  private final Provider<RedeemGiftsService> serviceProvider;

  public RedeemGiftsRepository_Factory(
      Provider<RedeemGiftsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RedeemGiftsRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static RedeemGiftsRepository_Factory create(Provider<RedeemGiftsService> serviceProvider) {
    return new RedeemGiftsRepository_Factory(serviceProvider);
  }

  public static RedeemGiftsRepository newInstance(RedeemGiftsService service) {
    return new RedeemGiftsRepository(service);
  }
}
