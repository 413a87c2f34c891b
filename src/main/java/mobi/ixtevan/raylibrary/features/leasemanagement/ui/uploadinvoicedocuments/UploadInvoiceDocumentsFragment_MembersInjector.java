package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on an already constructed fragment, asking the provider again on every
 * injectMembers call.
 */
public final class UploadInvoiceDocumentsFragment_MembersInjector implements MembersInjector<UploadInvoiceDocumentsFragment> {
  private final Provider<UploadInvoiceDocumentsContract.Presenter> presenterProvider;

  public UploadInvoiceDocumentsFragment_MembersInjector(Provider<UploadInvoiceDocumentsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadInvoiceDocumentsFragment> create(Provider<UploadInvoiceDocumentsContract.Presenter> presenterProvider) {
    return new UploadInvoiceDocumentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadInvoiceDocumentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter has to stay non-private and reachable from this
   * package.
   */
  public static void injectPresenter(UploadInvoiceDocumentsFragment instance, UploadInvoiceDocumentsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
