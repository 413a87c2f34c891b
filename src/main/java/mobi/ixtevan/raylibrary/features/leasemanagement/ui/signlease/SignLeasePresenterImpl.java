package mobi.ixtevan.raylibrary.features.leasemanagement.ui.signlease;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository;

/**
 * Signs the view's lease with the typed name. The signed lease the server returns replaces the
 * cached one, so the lease screen below shows it as soon as the user goes back.
 */
public class SignLeasePresenterImpl implements SignLeaseContract.Presenter {

    private final LeaseManagementRepository leaseRepo;
    private final CompositeDisposable disposable;
    private SignLeaseContract.View view;

    @Inject
    public SignLeasePresenterImpl(LeaseManagementRepository leaseRepo, CompositeDisposable disposable) {
        this.leaseRepo = leaseRepo;
        this.disposable = disposable;
    }

    @Override
    public void onViewAttached(SignLeaseContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewStarted() {
        view.showLoadingComplete();
    }

    @Override
    public void onViewStopped() {
        disposable.clear();
    }

    @Override
    public void signLease() {
        view.setContentLoading();
        disposable.add(leaseRepo.signLease(view.getLeaseId(), view.getSignature())
                .subscribeWith(new SingleApiWrapper<Lease>(view) {
                    @Override
                    protected void onApiSuccess(Lease signedLease) {
                        // The write is not waited for: the lease screen follows the cache.
                        if (signedLease != null) {
                            leaseRepo.updateLeaseInDB(signedLease).subscribe(() -> {
                            }, Throwable::printStackTrace);
                        }
                        view.onSignSuccess();
                    }

                    @Override
                    protected void onApiError() {
                        super.onApiError();
                        view.showLoadingComplete();
                    }
                }));
    }
}
