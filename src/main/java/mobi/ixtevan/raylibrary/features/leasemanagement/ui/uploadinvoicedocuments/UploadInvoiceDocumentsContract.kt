/*
 * Pairs the upload screen's view with its presenter: uploadAttachment takes an invoice and a file
 * path, both nullable, and the view toggles loading, adds a new document or shows an error
 * message.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.uploadinvoicedocuments

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice
import mobi.ixtevan.raylibrary.features.leasemanagement.model.InvoiceDocument

interface UploadInvoiceDocumentsContract {

    interface View : BaseApiView {
        fun setContentLoading(isLoading: Boolean)
        fun addInvoiceDocument(newDocument: InvoiceDocument)
        fun showErrorMessage(errorMessage: String)
    }

    interface Presenter : BasePresenter<View> {
        fun uploadAttachment(invoice: Invoice?, filePath: String?)
    }
}
