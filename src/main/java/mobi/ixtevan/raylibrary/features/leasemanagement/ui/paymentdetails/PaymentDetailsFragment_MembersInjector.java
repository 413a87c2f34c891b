package mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class PaymentDetailsFragment_MembersInjector implements MembersInjector<PaymentDetailsFragment> {
  private final Provider<PaymentDetailsContract.Presenter> presenterProvider;

  public PaymentDetailsFragment_MembersInjector(Provider<PaymentDetailsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentDetailsFragment> create(Provider<PaymentDetailsContract.Presenter> presenterProvider) {
    return new PaymentDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(PaymentDetailsFragment instance, PaymentDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
