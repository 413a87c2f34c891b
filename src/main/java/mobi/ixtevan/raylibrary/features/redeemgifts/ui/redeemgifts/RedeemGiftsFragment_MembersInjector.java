package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class RedeemGiftsFragment_MembersInjector implements MembersInjector<RedeemGiftsFragment> {
  private final Provider<RedeemGiftsContract.Presenter> presenterProvider;

  public RedeemGiftsFragment_MembersInjector(Provider<RedeemGiftsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedeemGiftsFragment> create(Provider<RedeemGiftsContract.Presenter> presenterProvider) {
    return new RedeemGiftsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RedeemGiftsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(RedeemGiftsFragment instance, RedeemGiftsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
