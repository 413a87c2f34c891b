/*
 * Dagger factory that produces the BlockUsersService from a Retrofit taken from its provider,
 * delegating construction to the module companion's provideBlockUsersService.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.blockedusers.api.BlockUsersService;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BlockUsersModule_Companion_ProvideBlockUsersServiceFactory implements Factory<BlockUsersService> {
  private final Provider<Retrofit> retrofitProvider;

  public BlockUsersModule_Companion_ProvideBlockUsersServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BlockUsersService get() {
    // No instance is kept; every get() resolves Retrofit again and calls the module method.
    return provideBlockUsersService(retrofitProvider.get());
  }

  // create just wraps the provider without resolving it.
  public static BlockUsersModule_Companion_ProvideBlockUsersServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BlockUsersModule_Companion_ProvideBlockUsersServiceFactory(retrofitProvider);
  }

  public static BlockUsersService provideBlockUsersService(Retrofit retrofit) {
    // Throws if the module method returns null, as the binding is not nullable.
    return Preconditions.checkNotNullFromProvides(BlockUsersModule.Companion.provideBlockUsersService(retrofit));
  }
}
