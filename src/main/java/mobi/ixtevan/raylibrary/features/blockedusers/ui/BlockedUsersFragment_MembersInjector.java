package mobi.ixtevan.raylibrary.features.blockedusers.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class BlockedUsersFragment_MembersInjector implements MembersInjector<BlockedUsersFragment> {
  private final Provider<BlockedUsersPresenterImpl> presenterProvider;

  public BlockedUsersFragment_MembersInjector(Provider<BlockedUsersPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlockedUsersFragment> create(Provider<BlockedUsersPresenterImpl> presenterProvider) {
    return new BlockedUsersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BlockedUsersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(BlockedUsersFragment instance, BlockedUsersPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
