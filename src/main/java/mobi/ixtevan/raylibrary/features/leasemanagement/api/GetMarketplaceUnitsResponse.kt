package mobi.ixtevan.raylibrary.features.leasemanagement.api

import mobi.ixtevan.raylibrary.common.searchfilter.model.SearchFilter
import mobi.ixtevan.raylibrary.features.leasemanagement.model.MarketplaceUnit

/**
 * One page of the units on offer. `filters` lists the filters the server accepts for this search
 * (keyed by query parameter); the chosen values go back as query parameters of the next search.
 */
data class GetMarketplaceUnitsResponse(
    override val items: List<MarketplaceUnit> = emptyList(),
    override val hasMore: Boolean = false,
    override val currentPage: Int = 1,
    val filters: Map<String, SearchFilter>? = null
) : PagedResponse
