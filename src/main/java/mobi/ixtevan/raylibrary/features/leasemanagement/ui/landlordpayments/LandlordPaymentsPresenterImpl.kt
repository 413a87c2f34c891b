/*
 * Pages through the landlord's payments. onTabSelected stores whether to list check payments and
 * which status, then reloads from the first page. requestPage picks the repository call from that
 * stored state.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordPaymentsResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.PagedListPresenter

/**
 * Lists the payments the landlord received, or the payments by check, with the selected status,
 * a page at a time.
 */
class LandlordPaymentsPresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    disposable: CompositeDisposable
) : PagedListPresenter<LandlordPaymentsContract.View, GetLandlordPaymentsResponse>(disposable, R.string.no_payments),
    LandlordPaymentsContract.Presenter {

    private var isCheckPayments = false
    private var status = 0

    override fun onViewStarted() {
    }

    override fun onTabSelected(isCheckPayments: Boolean, status: Int) {
        this.isCheckPayments = isCheckPayments
        this.status = status
        loadFirstPage()
    }

    // Reads the fields last set by onTabSelected, so a page requested after a tab change comes
    // from the new tab's endpoint and status; isCheckPayments true goes to the check endpoint.
    override fun requestPage(pageNumber: Int) = if (isCheckPayments) {
        repo.getLandlordCheckPayments(status, pageNumber)
    } else {
        repo.getLandlordPayments(status, pageNumber)
    }
}
