package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlordunits

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordUnitsResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository

/**
 * Lists the landlord's units with an active lease, or the vacant ones, a page at a time.
 */
class LandlordUnitsPresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    private val disposable: CompositeDisposable
) : LandlordUnitsContract.Presenter {

    lateinit var view: LandlordUnitsContract.View
    private var hasActiveLease = true
    private var hasMore = false
    private var pageNumber = 1
    private var isLoadingPage = false

    override fun onViewAttached(view: LandlordUnitsContract.View) {
        this.view = view
    }

    /**
     * Starts on the units with an active lease, the first tab.
     */
    override fun onViewStarted() {
        onTabSelected(true)
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    override fun onTabSelected(hasActiveLease: Boolean) {
        this.hasActiveLease = hasActiveLease
        disposable.clear()
        pageNumber = 1
        hasMore = false
        view.setContentLoading()
        loadUnits()
    }

    override fun onScrolledToBottom() {
        if (!hasMore || isLoadingPage) return
        pageNumber += 1
        loadUnits()
    }

    private fun loadUnits() {
        val isFirstPage = pageNumber == 1
        isLoadingPage = true
        disposable.add(repo.getLandlordUnits(hasActiveLease, pageNumber)
            .subscribeWith(object : SingleApiWrapper<GetLandlordUnitsResponse>(view) {
                override fun onApiSuccess(response: GetLandlordUnitsResponse) {
                    isLoadingPage = false
                    hasMore = response.hasMore
                    pageNumber = response.currentPage
                    if (isFirstPage) {
                        if (response.items.isEmpty()) {
                            view.setError(R.string.no_units_found)
                        } else {
                            view.setUnits(response.items, hasMore)
                        }
                    } else {
                        view.addUnits(response.items, hasMore)
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    isLoadingPage = false
                    hasMore = false
                    if (isFirstPage) {
                        view.setError(R.string.error_again)
                    } else {
                        view.addUnits(emptyList(), false)
                    }
                }
            }))
    }
}
