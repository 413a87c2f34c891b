package mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class MarketplaceFragment_MembersInjector implements MembersInjector<MarketplaceFragment> {
  private final Provider<MarketplaceContract.Presenter> presenterProvider;

  public MarketplaceFragment_MembersInjector(Provider<MarketplaceContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MarketplaceFragment> create(Provider<MarketplaceContract.Presenter> presenterProvider) {
    return new MarketplaceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MarketplaceFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(MarketplaceFragment instance, MarketplaceContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
