package mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetMarketplaceUnitsResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository

/**
 * Lists the units on offer for the current search text and filters, a page at a time. A new
 * search or filter starts again from page 1 and drops the request still pending.
 */
class MarketplacePresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    private val disposable: CompositeDisposable
) : MarketplaceContract.Presenter {

    lateinit var view: MarketplaceContract.View
    private var searchText = ""
    private var filters: Map<String, String> = emptyMap()
    private var hasMore = false
    private var pageNumber = 1
    private var isLoadingPage = false

    override fun onViewAttached(view: MarketplaceContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        loadFirstPage()
    }

    override fun onViewStopped() {
        disposable.clear()
    }

    override fun onSearch(searchText: String) {
        this.searchText = searchText
        loadFirstPage()
    }

    override fun onFiltersChanged(filters: Map<String, String>) {
        this.filters = filters
        loadFirstPage()
    }

    override fun onScrolledToBottom() {
        // The loader row can be bound again while its page is on the way; one request per page.
        if (!hasMore || isLoadingPage) return
        pageNumber += 1
        loadUnits()
    }

    private fun loadFirstPage() {
        disposable.clear()
        pageNumber = 1
        hasMore = false
        view.setContentLoading()
        loadUnits()
    }

    private fun loadUnits() {
        val isFirstPage = pageNumber == 1
        isLoadingPage = true
        disposable.add(repo.getMarketplaceUnits(searchText, filters, pageNumber)
            .subscribeWith(object : SingleApiWrapper<GetMarketplaceUnitsResponse>(view) {
                override fun onApiSuccess(response: GetMarketplaceUnitsResponse) {
                    isLoadingPage = false
                    hasMore = response.hasMore
                    pageNumber = response.currentPage
                    response.filters?.let { if (it.isNotEmpty()) view.setFilters(it) }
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
                        // Drops the loader row and keeps the pages already shown.
                        view.addUnits(emptyList(), false)
                    }
                }
            }))
    }
}
