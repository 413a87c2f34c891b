package mobi.ixtevan.raylibrary.features.blockedusers.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.blockedusers.api.BlockUsersService;

/**
 * Dagger Factory for BlockUsersRepository. Each get() builds a new instance; the component's DoubleCheck wrapper
 * is what keeps one per FeatureScope.
 */
public final class BlockUsersRepository_Factory implements Factory<BlockUsersRepository> {
  private final Provider<BlockUsersService> serviceProvider;

  public BlockUsersRepository_Factory(
      Provider<BlockUsersService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BlockUsersRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static BlockUsersRepository_Factory create(Provider<BlockUsersService> serviceProvider) {
    return new BlockUsersRepository_Factory(serviceProvider);
  }

  public static BlockUsersRepository newInstance(BlockUsersService service) {
    return new BlockUsersRepository(service);
  }
}
