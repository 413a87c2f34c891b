/*
 * Dagger Factory that builds UploadDocumentsPresenterImpl from two providers, one for the lease
 * repository and one for the CompositeDisposable. create wraps the providers, and get asks both
 * providers for a value on each call and builds a new presenter. Whether those values are shared
 * between presenters depends on how the providers are bound, not on this class.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository;

public final class UploadDocumentsPresenterImpl_Factory implements Factory<UploadDocumentsPresenterImpl> {
  private final Provider<LeaseManagementRepository> leaseRepoProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public UploadDocumentsPresenterImpl_Factory(Provider<LeaseManagementRepository> leaseRepoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.leaseRepoProvider = leaseRepoProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public UploadDocumentsPresenterImpl get() {
    // Nothing is cached here, so each call returns a different presenter instance.
    return newInstance(leaseRepoProvider.get(), disposableProvider.get());
  }

  public static UploadDocumentsPresenterImpl_Factory create(
      Provider<LeaseManagementRepository> leaseRepoProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new UploadDocumentsPresenterImpl_Factory(leaseRepoProvider, disposableProvider);
  }

  /**
   * Builds a presenter straight from the given values, without going through any providers.
   */
  public static UploadDocumentsPresenterImpl newInstance(LeaseManagementRepository leaseRepo,
      CompositeDisposable disposable) {
    return new UploadDocumentsPresenterImpl(leaseRepo, disposable);
  }
}
