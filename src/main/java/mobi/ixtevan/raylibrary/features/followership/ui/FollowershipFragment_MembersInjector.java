package mobi.ixtevan.raylibrary.features.followership.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class FollowershipFragment_MembersInjector implements MembersInjector<FollowershipFragment> {
  private final Provider<FollowershipContract.Presenter> presenterProvider;

  public FollowershipFragment_MembersInjector(Provider<FollowershipContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FollowershipFragment> create(Provider<FollowershipContract.Presenter> presenterProvider) {
    return new FollowershipFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FollowershipFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(FollowershipFragment instance, FollowershipContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
