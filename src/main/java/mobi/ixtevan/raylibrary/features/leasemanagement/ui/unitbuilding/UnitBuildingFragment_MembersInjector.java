package mobi.ixtevan.raylibrary.features.leasemanagement.ui.unitbuilding;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class UnitBuildingFragment_MembersInjector implements MembersInjector<UnitBuildingFragment> {
  private final Provider<UnitBuildingContract.Presenter> presenterProvider;

  public UnitBuildingFragment_MembersInjector(Provider<UnitBuildingContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UnitBuildingFragment> create(Provider<UnitBuildingContract.Presenter> presenterProvider) {
    return new UnitBuildingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UnitBuildingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(UnitBuildingFragment instance, UnitBuildingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
