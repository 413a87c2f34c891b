package mobi.ixtevan.raylibrary.features.authentication.ui.otp;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class OtpFragment_MembersInjector implements MembersInjector<OtpFragment> {
  private final Provider<OtpContract.Presenter> presenterProvider;

  public OtpFragment_MembersInjector(Provider<OtpContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OtpFragment> create(Provider<OtpContract.Presenter> presenterProvider) {
    return new OtpFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OtpFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(OtpFragment instance, OtpContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
