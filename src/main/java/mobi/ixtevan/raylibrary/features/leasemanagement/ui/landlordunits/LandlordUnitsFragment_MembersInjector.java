package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class LandlordUnitsFragment_MembersInjector implements MembersInjector<LandlordUnitsFragment> {
  private final Provider<LandlordUnitsContract.Presenter> presenterProvider;

  public LandlordUnitsFragment_MembersInjector(Provider<LandlordUnitsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LandlordUnitsFragment> create(Provider<LandlordUnitsContract.Presenter> presenterProvider) {
    return new LandlordUnitsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LandlordUnitsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(LandlordUnitsFragment instance, LandlordUnitsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
