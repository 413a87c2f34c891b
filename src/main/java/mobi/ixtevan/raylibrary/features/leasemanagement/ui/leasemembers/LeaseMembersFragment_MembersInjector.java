package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class LeaseMembersFragment_MembersInjector implements MembersInjector<LeaseMembersFragment> {
  private final Provider<LeaseMembersContract.Presenter> presenterProvider;

  public LeaseMembersFragment_MembersInjector(Provider<LeaseMembersContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeaseMembersFragment> create(Provider<LeaseMembersContract.Presenter> presenterProvider) {
    return new LeaseMembersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeaseMembersFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(LeaseMembersFragment instance, LeaseMembersContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
