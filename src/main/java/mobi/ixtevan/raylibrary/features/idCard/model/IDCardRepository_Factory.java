package mobi.ixtevan.raylibrary.features.idCard.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.idCard.api.IDCardService;

/**
 * Dagger Factory for IDCardRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 */
public final class IDCardRepository_Factory implements Factory<IDCardRepository> {
  private final Provider<IDCardService> idCardServiceProvider;

  public IDCardRepository_Factory(
      Provider<IDCardService> idCardServiceProvider) {
    this.idCardServiceProvider = idCardServiceProvider;
  }

  @Override
  public IDCardRepository get() {
    return newInstance(idCardServiceProvider.get());
  }

  public static IDCardRepository_Factory create(Provider<IDCardService> idCardServiceProvider) {
    return new IDCardRepository_Factory(idCardServiceProvider);
  }

  public static IDCardRepository newInstance(IDCardService idCardService) {
    return new IDCardRepository(idCardService);
  }
}
