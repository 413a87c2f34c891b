/*
 * Builds UploadInvoiceDocumentsPresenterImpl for Dagger. get() asks both providers on every call
 * and passes the results to the constructor through newInstance. Whether the repository and
 * CompositeDisposable are shared therefore depends on how those providers are scoped. create()
 * wraps the two providers, and newInstance is the direct path when the values are already at hand.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository;

public final class UploadInvoiceDocumentsPresenterImpl_Factory implements Factory<UploadInvoiceDocumentsPresenterImpl> {
  private final Provider<LeaseManagementRepository> leaseRepoProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public UploadInvoiceDocumentsPresenterImpl_Factory(
      Provider<LeaseManagementRepository> leaseRepoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.leaseRepoProvider = leaseRepoProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public UploadInvoiceDocumentsPresenterImpl get() {
    // Nothing is cached here, so each call yields a new presenter.
    return newInstance(leaseRepoProvider.get(), disposableProvider.get());
  }

  public static UploadInvoiceDocumentsPresenterImpl_Factory create(
      Provider<LeaseManagementRepository> leaseRepoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new UploadInvoiceDocumentsPresenterImpl_Factory(leaseRepoProvider, disposableProvider);
  }

  public static UploadInvoiceDocumentsPresenterImpl newInstance(
      LeaseManagementRepository leaseRepo, CompositeDisposable disposable) {
    return new UploadInvoiceDocumentsPresenterImpl(leaseRepo, disposable);
  }
}
