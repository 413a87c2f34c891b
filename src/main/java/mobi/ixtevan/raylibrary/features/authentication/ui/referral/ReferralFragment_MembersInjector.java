package mobi.ixtevan.raylibrary.features.authentication.ui.referral;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class ReferralFragment_MembersInjector implements MembersInjector<ReferralFragment> {
  private final Provider<ReferralContract.Presenter> presenterProvider;

  public ReferralFragment_MembersInjector(Provider<ReferralContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReferralFragment> create(Provider<ReferralContract.Presenter> presenterProvider) {
    return new ReferralFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReferralFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(ReferralFragment instance, ReferralContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
