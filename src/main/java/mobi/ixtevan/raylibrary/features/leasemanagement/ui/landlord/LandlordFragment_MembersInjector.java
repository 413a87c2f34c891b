package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class LandlordFragment_MembersInjector implements MembersInjector<LandlordFragment> {
  private final Provider<LandlordContract.Presenter> presenterProvider;

  public LandlordFragment_MembersInjector(Provider<LandlordContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LandlordFragment> create(Provider<LandlordContract.Presenter> presenterProvider) {
    return new LandlordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LandlordFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(LandlordFragment instance, LandlordContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
