package mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails

import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice

/**
 * Shows the invoice loaded by id, or the error in place of the content.
 */
class InvoiceObserver(
    private val presenter: PaymentDetailsContract.Presenter,
    private val view: PaymentDetailsContract.View
) : SingleApiWrapper<Invoice>(view) {

    override fun onApiSuccess(response: Invoice) {
        view.setLoadingComplete()
        view.setInvoice(response)
    }

    override fun onApiError() {
        super.onApiError()
        view.setError(R.string.error_again)
    }
}
