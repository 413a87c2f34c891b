package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class RedeemedGiftsFragment_MembersInjector implements MembersInjector<RedeemedGiftsFragment> {
  private final Provider<RedeemedGiftsContract.Presenter> presenterProvider;

  public RedeemedGiftsFragment_MembersInjector(Provider<RedeemedGiftsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedeemedGiftsFragment> create(Provider<RedeemedGiftsContract.Presenter> presenterProvider) {
    return new RedeemedGiftsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RedeemedGiftsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(RedeemedGiftsFragment instance, RedeemedGiftsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
