/*
 * Loads an invoice by id from the repository and passes the result to an InvoiceObserver built
 * with this presenter and the attached view. Each subscription goes into the shared
 * CompositeDisposable, which is cleared when the view stops. onViewAttached must run before
 * getInvoice, because reading the lateinit view earlier throws.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.paymentdetails

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository

class PaymentDetailsPresenterImpl @Inject constructor(
    val repo: LeaseManagementRepository,
    val disposable: CompositeDisposable
) : PaymentDetailsContract.Presenter {

    private lateinit var view: PaymentDetailsContract.View

    override fun onViewAttached(view: PaymentDetailsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {

    }

    override fun onViewStopped() {
        // clear() disposes pending calls but leaves the composite usable, so a later getInvoice
        // can still add to it.
        disposable.clear()
    }

    override fun getInvoice(invoiceId: Int) {
        // The loading state is set before the request is built, so the view shows it even if the
        // call fails at once.
        view.setContentLoading()
        val apiCall = repo.getInvoice(invoiceId)
        disposable.add(apiCall.subscribeWith(
            InvoiceObserver(
                presenter = this,
                view = view
            )
        ))
    }

}
