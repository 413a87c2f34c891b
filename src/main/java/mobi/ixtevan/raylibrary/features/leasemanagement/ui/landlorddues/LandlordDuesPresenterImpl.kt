/*
 * Loads a landlord's dues one page at a time for the selected invoice status and pushes
 * time-sorted results to the view. The mutable fields hold the paging state. onViewStarted and
 * onTabSelected reset it to page 1 with clearOldList set, so the response replaces the list.
 * onScrolledToBottom moves to the next page and leaves the list to be appended to. Every request
 * is held in the CompositeDisposable, which is cleared on stop and on a tab change.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlorddues

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordDuesResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository
import mobi.ixtevan.raylibrary.features.recents.utils.RecentsUtils

class LandlordDuesPresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    private val disposable: CompositeDisposable
) : LandlordDuesContract.Presenter {

    lateinit var view: LandlordDuesContract.View
    // Status the list currently shows; onTabSelected compares against it to skip reloading the
    // same tab.
    private var currentSelectedInvoiceStatus: Int = statusOutstanding
    var clearOldList: Boolean = false
    var hasMore: Boolean = false
    var pageNumber: Int = 1

    override fun onViewAttached(view: LandlordDuesContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        hasMore = false
        pageNumber = 1
        clearOldList = true
        view.setContentLoading()
        // Always restarts on outstanding, matching the first tab; getLandlordDues records it as
        // the current status.
        getLandlordDues(statusOutstanding)
    }

    override fun onViewStopped() {
        // clear() cancels running requests but keeps the composite usable for the next start.
        disposable.clear()
    }

    override fun onTabSelected(invoiceStatus: Int) {
        // Reselecting the status already shown keeps the loaded pages untouched.
        if (invoiceStatus == currentSelectedInvoiceStatus) {
            return
        }

        // Cancels any response still due for the previous status so it cannot land in the new
        // tab's list.
        disposable.clear()
        hasMore = false
        pageNumber = 1
        clearOldList = true
        view.setContentLoading()
        getLandlordDues(invoiceStatus)
    }

    override fun onScrolledToBottom() {
        // For example, after page 2 has loaded this requests page 3, and its items are appended
        // rather than replacing the list.
        clearOldList = false
        pageNumber += 1
        getLandlordDues(currentSelectedInvoiceStatus)
    }

    private fun getLandlordDues(invoiceStatus: Int) {
        currentSelectedInvoiceStatus = invoiceStatus
        // Captured now so the response is applied in the mode of the request that made it, even if
        // clearOldList changes before it arrives.
        val clearList = clearOldList
        val landlordDues = repo.getLandlordDues(invoiceStatus = currentSelectedInvoiceStatus, pageNumber = pageNumber)
        disposable.add(landlordDues.subscribeWith(object : SingleApiWrapper<GetLandlordDuesResponse>(view) {
            override fun onApiSuccess(response: GetLandlordDuesResponse) {
                hasMore = response.hasMore
                // The server's page number replaces the local counter, so the next scroll counts
                // on from it.
                pageNumber = response.currentPage

                // An empty first page shows the error; an empty further page keeps the loaded list.
                if (response.items.isEmpty().not()) {
                    if (clearList) {
                        view.setDues(RecentsUtils.sortRecentsByTime(recents = response.items), hasMore = hasMore)
                    } else {
                        view.addDues(dues = RecentsUtils.sortRecentsByTime(response.items), hasMore = hasMore)
                    }
                } else if (clearList) {
                    view.setError(R.string.no_items_found)
                } else {
                    view.addDues(dues = emptyList(), hasMore = hasMore)
                }
            }

            override fun onApiError() {
                super.onApiError()
                view.setError(R.string.no_items_found)
            }
        }))
    }

    companion object {
        const val statusOutstanding: Int = 1
        const val statusCollected: Int = 2
    }
}
