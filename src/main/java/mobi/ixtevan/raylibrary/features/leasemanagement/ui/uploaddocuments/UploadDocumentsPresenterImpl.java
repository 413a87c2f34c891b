/*
 * Connects the upload documents screen to LeaseManagementRepository. onViewStarted loads the lease
 * by the view's id and passes its documents to the view. Upload and remove both call
 * updateDocument, with a file path or with null. On success they store the returned document in
 * the cached lease and write the lease to the database. openDocument opens a cached file directly
 * or downloads it first. All subscriptions go into one CompositeDisposable that onViewStopped
 * clears, and onViewAttached must run before onViewStarted because the view supplies the lease id.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments;

import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.customviews.uploaddocument.UploadDocumentView;
import mobi.ixtevan.raylibrary.data.api.apiwrappers.FileDownloadWrapper;
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseDocument;
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository;
import mobi.ixtevan.raylibrary.utils.FileUtils;

public class UploadDocumentsPresenterImpl implements UploadDocumentsContract.Presenter {

    private final LeaseManagementRepository leaseRepo;
    private final CompositeDisposable disposable;
    private UploadDocumentsContract.View view;
    /**
     * Lease from the last successful load; its document list is changed in place after each upload
     * or removal.
     */
    private Lease lease;

    @Inject
    public UploadDocumentsPresenterImpl(LeaseManagementRepository leaseRepo, CompositeDisposable disposable) {
        this.leaseRepo = leaseRepo;
        this.disposable = disposable;
    }

    @Override
    public void onViewAttached(UploadDocumentsContract.View view) {
        this.view = view;
    }

    @Override
    public void onViewStarted() {
        // The lease id comes from the view, so it is 0 when the fragment had no lease argument.
        disposable.add(leaseRepo.getLease(view.getLeaseId()).subscribe(fetchedLease -> {

            // A missing lease or a null document list is ignored, leaving both the view and the
            // cached lease unchanged.
            if (fetchedLease != null && fetchedLease.getLeaseDocuments() != null) {
                this.lease = fetchedLease;
                // isPending is what decides whether the document views open in edit mode.
                view.setLeaseDocuments(this.lease.getLeaseDocuments(), this.lease.isPending());
            }

        }, Throwable::printStackTrace));
    }

    @Override
    public void onViewStopped() {
        // clear disposes every pending subscription but keeps the composite usable, so a later
        // onViewStarted can add to it again.
        disposable.clear();
    }

    @Override
    public void uploadDocumentFile(UploadDocumentView documentView, String docFilePath) {
        // A null view or a null or empty path does nothing, and the view is not switched to its
        // loading state.
        if (documentView != null && !TextUtils.isEmpty(docFilePath)) {

            documentView.setLoadingMode(R.string.uploading_document);

            disposable.add(leaseRepo.updateDocument(documentView.getDocument(), docFilePath).subscribeWith(new SingleApiWrapper<LeaseDocument>(view) {
                @Override
                protected void onApiSuccess(LeaseDocument updatedDocument) {
                    //uploaded document.. save it and populate it on the document view
                    if (updatedDocument != null) {
                        // The local copy of the lease is updated before the document view is
                        // refreshed with the server's version.
                        saveUpdatedDocInDb(updatedDocument);
                        documentView.updateDocument(updatedDocument);
                    } else {
                        view.showErrorMessage(App.get().getString(R.string.error_uploading_document));
                    }
                }

                @Override
                protected void onApiError() {
                    super.onApiError();
                    // After the wrapper's own error handling, the document view is set up again
                    // and the screen's loader is hidden.
                    documentView.setupView();
                    view.showLoadingComplete();
                }
            }));
        }
    }

    @Override
    public void openDocument(UploadDocumentView documentView) {
        if (documentView != null && documentView.getDocument() != null) {
            LeaseDocument document = documentView.getDocument();

            // A file already in the cache under the document's file name is opened without any
            // network call.
            File documentFile = FileUtils.getFileFromCache(document.getFileName());
            if (documentFile != null && documentFile.exists()) {
                FileUtils.openFile(documentFile);
            } else {
                documentView.setLoadingMode(R.string.opening_document);

                // The wrapper receives the file name and a true flag, and onApiSuccess receives
                // the downloaded File.
                disposable.add(leaseRepo.getDocument(document).subscribeWith(new FileDownloadWrapper(view, document.getFileName(), true) {
                    @Override
                    protected void onApiSuccess(File pdfFile) {
                        documentView.setupView();

                        FileUtils.openFile(pdfFile);
                    }

                    @Override
                    protected void onApiError() {
                        super.onApiError();
                        documentView.setupView();
                    }
                }));
            }
        }
    }

    @Override
    public void removeDocumentFile(UploadDocumentView documentView) {
        if (documentView == null) return;
        documentView.setLoadingMode(R.string.removing_document);

        // Removing a file uses the same updateDocument call as uploading, only with a null path.
        disposable.add(leaseRepo.updateDocument(documentView.getDocument(), null).subscribeWith(new SingleApiWrapper<LeaseDocument>(view) {
            @Override
            protected void onApiSuccess(LeaseDocument updatedDocument) {
                //fetched updated document.. save it and populate it on the document view
                if (updatedDocument != null) {
                    saveUpdatedDocInDb(updatedDocument);
                    documentView.updateDocument(updatedDocument);
                } else {
                    view.showErrorMessage(App.get().getString(R.string.error_removing_document));
                }
            }

            @Override
            protected void onApiError() {
                super.onApiError();
                documentView.setupView();
                view.showLoadingComplete();
            }
        }));
    }

    /**
     * Replaces the matching document in the cached lease and persists the whole lease. Database
     * errors are only printed, and the screen is not told.
     */
    private void saveUpdatedDocInDb(LeaseDocument updatedDocument) {
        lease.setLeaseDocuments(getUpdatedDocumentList(updatedDocument));

        disposable.add(leaseRepo.updateLeaseInDB(lease).subscribe(() -> {
        }, Throwable::printStackTrace));
    }

    /**
     * Matches by id and replaces only the first hit, e.g. ids [4, 7, 9] with an updated id of 7
     * replace index 1. When nothing matches, the list is returned unchanged. The list returned is
     * the same object as the lease's list, changed in place.
     */
    private List<LeaseDocument> getUpdatedDocumentList(LeaseDocument updatedDocument) {
        List<LeaseDocument> leaseDocuments = lease.getLeaseDocuments();
        for (int i = 0; i < leaseDocuments.size(); i++) {
            LeaseDocument sourceDoc = leaseDocuments.get(i);
            if (sourceDoc != null && sourceDoc.getId() == updatedDocument.getId()) {
                leaseDocuments.set(i, updatedDocument);
                break;
            }
        }
        return leaseDocuments;
    }
}
