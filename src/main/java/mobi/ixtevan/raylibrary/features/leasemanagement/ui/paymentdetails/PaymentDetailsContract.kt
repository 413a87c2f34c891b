/*
 * Defines the MVP pair for the payment details screen: the presenter fetches an invoice by id, and
 * the view shows loading, completion, the Invoice or an error.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice

interface PaymentDetailsContract {

    interface View : BaseApiView {
        fun setContentLoading()
        fun setLoadingComplete()
        fun setInvoice(invoice: Invoice)
        /**
         * The error arrives as an Int, not as text.
         */
        fun setError(errorMessage: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun getInvoice(invoiceId: Int)
    }

}
