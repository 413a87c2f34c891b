package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class LandlordDuesFragment_MembersInjector implements MembersInjector<LandlordDuesFragment> {
  private final Provider<LandlordDuesContract.Presenter> presenterProvider;

  public LandlordDuesFragment_MembersInjector(Provider<LandlordDuesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LandlordDuesFragment> create(Provider<LandlordDuesContract.Presenter> presenterProvider) {
    return new LandlordDuesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LandlordDuesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(LandlordDuesFragment instance, LandlordDuesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
