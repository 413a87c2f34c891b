package mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class SignLeaseFragment_MembersInjector implements MembersInjector<SignLeaseFragment> {
  private final Provider<SignLeaseContract.Presenter> presenterProvider;

  public SignLeaseFragment_MembersInjector(Provider<SignLeaseContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignLeaseFragment> create(Provider<SignLeaseContract.Presenter> presenterProvider) {
    return new SignLeaseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignLeaseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(SignLeaseFragment instance, SignLeaseContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
