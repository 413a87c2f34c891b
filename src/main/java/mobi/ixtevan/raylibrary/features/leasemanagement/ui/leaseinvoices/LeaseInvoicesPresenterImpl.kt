package mobi.ixtevan.raylibrary.features.leasemanagement.ui.leaseinvoices

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetInvoicesResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordInvoicesResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository

/**
 * Lists a lease's unpaid or paid invoices (tenant mode), or the landlord's invoices with the
 * view's status (landlord mode, paged). A new list request drops the one still pending, so a late
 * answer for the previous tab cannot replace the current one.
 */
class LeaseInvoicesPresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    private val disposable: CompositeDisposable
) : LeaseInvoicesContract.Presenter {

    lateinit var view: LeaseInvoicesContract.View
    private var isLandlordMode = false
    private var hasMore = false
    private var pageNumber = 1
    private var isLoadingPage = false

    override fun onViewAttached(view: LeaseInvoicesContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    /**
     * The tenant request always returns the first page (LeaseService fixes page=1), so the list
     * gets no loader row.
     */
    override fun getInvoices(type: Int) {
        isLandlordMode = false
        disposable.clear()
        view.setContentLoading()
        val unpaid = if (type == 1) 1 else 0
        val paid = if (type == 2) 1 else 0
        disposable.add(repo.getInvoices(view.getLeaseId(), unpaid, paid)
            .subscribeWith(object : SingleApiWrapper<GetInvoicesResponse>(view) {
                override fun onApiSuccess(response: GetInvoicesResponse) {
                    view.setInvoices(response.items, false)
                }

                override fun onApiError() {
                    super.onApiError()
                    view.setError(R.string.error_again)
                }
            }))
    }

    override fun getLandlordInvoices() {
        isLandlordMode = true
        pageNumber = 1
        hasMore = false
        disposable.clear()
        loadLandlordInvoices()
    }

    override fun onScrolledToBottom() {
        // The loader row can be bound again while its page is on the way; one request per page.
        if (!isLandlordMode || !hasMore || isLoadingPage) return
        pageNumber += 1
        loadLandlordInvoices()
    }

    private fun loadLandlordInvoices() {
        val isFirstPage = pageNumber == 1
        isLoadingPage = true
        disposable.add(repo.getLandlordInvoices(view.getLandlordInvoiceStatus(), pageNumber)
            .subscribeWith(object : SingleApiWrapper<GetLandlordInvoicesResponse>(view) {
                override fun onApiSuccess(response: GetLandlordInvoicesResponse) {
                    isLoadingPage = false
                    hasMore = response.hasMore
                    pageNumber = response.currentPage
                    if (isFirstPage) {
                        view.setInvoices(response.items, hasMore)
                    } else {
                        view.addInvoices(response.items, hasMore)
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    isLoadingPage = false
                    hasMore = false
                    if (isFirstPage) {
                        view.setError(R.string.error_again)
                    } else {
                        // Drops the loader row and keeps the pages already shown.
                        view.addInvoices(emptyList(), false)
                    }
                }
            }))
    }
}
