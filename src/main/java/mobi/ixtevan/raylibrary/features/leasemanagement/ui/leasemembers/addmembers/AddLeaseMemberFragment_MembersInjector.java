package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leasemembers.addmembers;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class AddLeaseMemberFragment_MembersInjector implements MembersInjector<AddLeaseMemberFragment> {
  private final Provider<AddLeaseMemberContract.Presenter> presenterProvider;

  public AddLeaseMemberFragment_MembersInjector(Provider<AddLeaseMemberContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddLeaseMemberFragment> create(Provider<AddLeaseMemberContract.Presenter> presenterProvider) {
    return new AddLeaseMemberFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddLeaseMemberFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(AddLeaseMemberFragment instance, AddLeaseMemberContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
