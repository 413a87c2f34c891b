/*
 * Uploads one picked file for an invoice and reports the outcome to the attached view. The view
 * registers through onViewAttached before any upload. uploadAttachment switches the view to
 * loading and adds the repository subscription to the injected CompositeDisposable. onViewStopped
 * cancels pending uploads with clear(), which leaves the container usable for later uploads.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments;

import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.InvoiceDocument;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository;

public class UploadInvoiceDocumentsPresenterImpl implements UploadInvoiceDocumentsContract.Presenter {

    private final LeaseManagementRepository leaseRepo;

    private final CompositeDisposable disposable;

    /**
     * Set in onViewAttached and never cleared here; every upload callback calls through it.
     */
    private UploadInvoiceDocumentsContract.View view;

    @Inject
    public UploadInvoiceDocumentsPresenterImpl(LeaseManagementRepository leaseRepo, CompositeDisposable disposable) {
        this.leaseRepo = leaseRepo;
        this.disposable = disposable;
    }

    @Override
    public void onViewAttached(UploadInvoiceDocumentsContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewStarted() {
        // DO NOTHING
    }

    @Override
    public void onViewStopped() {
        disposable.clear();
    }

    @Override
    public void uploadAttachment(Invoice invoice, String filePath) {
        // A null invoice or a null or empty path does nothing, so the loader is not shown either.
        if (invoice != null && !TextUtils.isEmpty(filePath)) {
            view.setContentLoading(true);
            disposable.add(leaseRepo.uploadInvoiceDocument(invoice.getLeaseId(), invoice.getId(), filePath).subscribeWith(new SingleApiWrapper<InvoiceDocument>(view) {
                @Override
                protected void onApiSuccess(InvoiceDocument invoiceDocument) {
                    // A success without a document is reported like an error; both branches end
                    // the view's loading state, because addInvoiceDocument and showErrorMessage
                    // each turn the loader off.
                    if (invoiceDocument != null) {
                        UploadInvoiceDocumentsPresenterImpl.this.view.addInvoiceDocument(invoiceDocument);
                    } else {
                        UploadInvoiceDocumentsPresenterImpl.this.view.showErrorMessage(App.get().getString(R.string.error_uploading_document));
                    }
                }

                @Override
                protected void onApiError() {
                    // The wrapper's own error handling runs first, then the same fixed upload
                    // error text is shown whatever the cause.
                    super.onApiError();
                    UploadInvoiceDocumentsPresenterImpl.this.view.showErrorMessage(App.get().getString(R.string.error_uploading_document));
                }
            }));
        }
    }
}
