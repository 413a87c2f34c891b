package mobi.ixtevan.raylibrary.features.leasemanagement.ui.marketplace

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetMarketplaceUnitsResponse
import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseManagementRepository
import mobi.ixtevan.raylibrary.features.leasemanagement.ui.PagedListPresenter

/**
 * Lists the units on offer for the current search text and filters, a page at a time. A new
 * search or filter starts again from page 1 and drops the request still pending.
 */
class MarketplacePresenterImpl
@Inject constructor(
    private val repo: LeaseManagementRepository,
    disposable: CompositeDisposable
) : PagedListPresenter<MarketplaceContract.View, GetMarketplaceUnitsResponse>(disposable, R.string.no_units_found),
    MarketplaceContract.Presenter {

    private var searchText = ""
    private var filters: Map<String, String> = emptyMap()

    override fun onViewStarted() {
        loadFirstPage()
    }

    override fun onSearch(searchText: String) {
        this.searchText = searchText
        loadFirstPage()
    }

    override fun onFiltersChanged(filters: Map<String, String>) {
        this.filters = filters
        loadFirstPage()
    }

    override fun requestPage(pageNumber: Int) = repo.getMarketplaceUnits(searchText, filters, pageNumber)

    override fun onPageLoaded(response: GetMarketplaceUnitsResponse) {
        response.filters?.let { if (it.isNotEmpty()) view.setFilters(it) }
    }
}
