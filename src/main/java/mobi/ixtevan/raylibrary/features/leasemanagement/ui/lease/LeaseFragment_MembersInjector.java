package mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class LeaseFragment_MembersInjector implements MembersInjector<LeaseFragment> {
  private final Provider<LeaseContract.Presenter> presenterProvider;

  public LeaseFragment_MembersInjector(Provider<LeaseContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeaseFragment> create(Provider<LeaseContract.Presenter> presenterProvider) {
    return new LeaseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeaseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(LeaseFragment instance, LeaseContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
