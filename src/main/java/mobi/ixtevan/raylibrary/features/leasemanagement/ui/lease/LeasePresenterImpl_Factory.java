/*
 * Builds `LeasePresenterImpl` instances for dependency injection by taking a value from each of
 * the three providers and passing them to the presenter's constructor.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.lease;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository;

public final class LeasePresenterImpl_Factory implements Factory<LeasePresenterImpl> {
    private final Provider<LeaseManagementRepository> leaseRepoProvider;

    private final Provider<CompositeDisposable> disposableProvider;

    private final Provider<CompositeDisposable> leaseDisposablesProvider;

    public LeasePresenterImpl_Factory(
            Provider<LeaseManagementRepository> leaseRepoProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<CompositeDisposable> leaseDisposablesProvider) {
        this.leaseRepoProvider = leaseRepoProvider;
        this.disposableProvider = disposableProvider;
        this.leaseDisposablesProvider = leaseDisposablesProvider;
    }

    @Override
    public LeasePresenterImpl get() {
        return newInstance(
                leaseRepoProvider.get(), disposableProvider.get(), leaseDisposablesProvider.get());
    }

    public static LeasePresenterImpl_Factory create(
            Provider<LeaseManagementRepository> leaseRepoProvider,
            Provider<CompositeDisposable> disposableProvider,
            Provider<CompositeDisposable> leaseDisposablesProvider) {
        return new LeasePresenterImpl_Factory(
                leaseRepoProvider, disposableProvider, leaseDisposablesProvider);
    }

    /**
     * Builds a presenter directly from ready values, without going through providers.
     */
    public static LeasePresenterImpl newInstance(
            LeaseManagementRepository leaseRepo, CompositeDisposable disposable, CompositeDisposable leaseDisposables) {
        return new LeasePresenterImpl(leaseRepo, disposable, leaseDisposables);
    }
}
