package mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class PhoneAuthenticationFragment_MembersInjector implements MembersInjector<PhoneAuthenticationFragment> {
  private final Provider<PhoneAuthenticationContract.Presenter> presenterProvider;

  public PhoneAuthenticationFragment_MembersInjector(Provider<PhoneAuthenticationContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhoneAuthenticationFragment> create(Provider<PhoneAuthenticationContract.Presenter> presenterProvider) {
    return new PhoneAuthenticationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhoneAuthenticationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(PhoneAuthenticationFragment instance, PhoneAuthenticationContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
