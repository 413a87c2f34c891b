package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class LeaseInvoicesFragment_MembersInjector implements MembersInjector<LeaseInvoicesFragment> {
  private final Provider<LeaseInvoicesContract.Presenter> presenterProvider;

  public LeaseInvoicesFragment_MembersInjector(Provider<LeaseInvoicesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeaseInvoicesFragment> create(Provider<LeaseInvoicesContract.Presenter> presenterProvider) {
    return new LeaseInvoicesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeaseInvoicesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(LeaseInvoicesFragment instance, LeaseInvoicesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
