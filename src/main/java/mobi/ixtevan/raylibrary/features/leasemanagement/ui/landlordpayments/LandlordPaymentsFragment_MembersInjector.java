package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class LandlordPaymentsFragment_MembersInjector implements MembersInjector<LandlordPaymentsFragment> {
  private final Provider<LandlordPaymentsContract.Presenter> presenterProvider;

  public LandlordPaymentsFragment_MembersInjector(Provider<LandlordPaymentsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LandlordPaymentsFragment> create(Provider<LandlordPaymentsContract.Presenter> presenterProvider) {
    return new LandlordPaymentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LandlordPaymentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(LandlordPaymentsFragment instance, LandlordPaymentsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
