package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploaddocuments

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.customviews.uploaddocument.UploadDocumentView
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseDocument

interface UploadDocumentsContract {

    // No wildcards on the list types, so the Java screen overrides these with plain List<...>.
    @JvmSuppressWildcards
    interface View : BaseApiView {
        fun getLeaseId(): Int

        /**
         * isEditMode lets the rows upload, replace and remove files.
         */
        fun setLeaseDocuments(leaseDocuments: List<LeaseDocument>, isEditMode: Boolean)
        fun showContentLoading()
        fun showErrorMessage(errorMessage: String)
        fun showLoadingComplete()
    }

    interface Presenter : BasePresenter<View> {
        fun uploadDocumentFile(documentView: UploadDocumentView?, docFilePath: String?)
        fun openDocument(documentView: UploadDocumentView?)
        fun removeDocumentFile(documentView: UploadDocumentView?)
    }
}
