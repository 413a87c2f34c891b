package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordpayments

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordPaymentsResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository

/**
 * Lists the payments the landlord received, or the payments by check, with the selected status,
 * a page at a time.
 */
class LandlordPaymentsPresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    private val disposable: CompositeDisposable
) : LandlordPaymentsContract.Presenter {

    lateinit var view: LandlordPaymentsContract.View
    private var isCheckPayments = false
    private var status = 0
    private var hasMore = false
    private var pageNumber = 1
    private var isLoadingPage = false

    override fun onViewAttached(view: LandlordPaymentsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    override fun onTabSelected(isCheckPayments: Boolean, status: Int) {
        this.isCheckPayments = isCheckPayments
        this.status = status
        disposable.clear()
        pageNumber = 1
        hasMore = false
        view.setContentLoading()
        loadPayments()
    }

    override fun onScrolledToBottom() {
        if (!hasMore || isLoadingPage) return
        pageNumber += 1
        loadPayments()
    }

    private fun loadPayments() {
        val isFirstPage = pageNumber == 1
        isLoadingPage = true
        val request = if (isCheckPayments) {
            repo.getLandlordCheckPayments(status, pageNumber)
        } else {
            repo.getLandlordPayments(status, pageNumber)
        }
        disposable.add(request.subscribeWith(object : SingleApiWrapper<GetLandlordPaymentsResponse>(view) {
            override fun onApiSuccess(response: GetLandlordPaymentsResponse) {
                isLoadingPage = false
                hasMore = response.hasMore
                pageNumber = response.currentPage
                if (isFirstPage) {
                    if (response.items.isEmpty()) {
                        view.setError(R.string.no_payments)
                    } else {
                        view.setPayments(response.items, hasMore)
                    }
                } else {
                    view.addPayments(response.items, hasMore)
                }
            }

            override fun onApiError() {
                super.onApiError()
                isLoadingPage = false
                hasMore = false
                if (isFirstPage) {
                    view.setError(R.string.error_again)
                } else {
                    view.addPayments(emptyList(), false)
                }
            }
        }))
    }
}
