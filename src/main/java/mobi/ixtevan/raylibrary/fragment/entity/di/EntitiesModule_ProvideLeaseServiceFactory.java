/*
 * Dagger factory for the EntitiesService binding: get takes a Retrofit from the supplied provider
 * and passes it to EntitiesModule.provideLeaseService, with a null check on the result. The static
 * create and provideLeaseService methods let callers build the factory or call the module method
 * without an instance.
 */
package mobi.ixtevan.raylibrary.fragment.entity.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.fragment.entity.api.EntitiesService;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EntitiesModule_ProvideLeaseServiceFactory implements Factory<EntitiesService> {
  private final Provider<Retrofit> retrofitProvider;

  public EntitiesModule_ProvideLeaseServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EntitiesService get() {
    // Nothing is cached here: each call fetches Retrofit from the provider and creates a new
    // service.
    return provideLeaseService(retrofitProvider.get());
  }

  public static EntitiesModule_ProvideLeaseServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EntitiesModule_ProvideLeaseServiceFactory(retrofitProvider);
  }

  public static EntitiesService provideLeaseService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(EntitiesModule.provideLeaseService(retrofit));
  }
}
