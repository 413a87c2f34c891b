/*
 * Dagger factory for IDCardService. On each get() it takes a Retrofit from its provider and passes
 * it to IDCardModule.provideIDCardService.
 */
package mobi.ixtevan.raylibrary.features.idCard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.idCard.api.IDCardService;

import retrofit2.Retrofit;

public final class IDCardModule_ProvideIDCardServiceFactory implements Factory<IDCardService> {
  private final Provider<Retrofit> retrofitProvider;

  public IDCardModule_ProvideIDCardServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IDCardService get() {
    return provideIDCardService(retrofitProvider.get());
  }

  public static IDCardModule_ProvideIDCardServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new IDCardModule_ProvideIDCardServiceFactory(retrofitProvider);
  }

  public static IDCardService provideIDCardService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, because the binding is
    // not marked @Nullable.
    return Preconditions.checkNotNullFromProvides(IDCardModule.provideIDCardService(retrofit));
  }
}
