package mobi.ixtevan.raylibrary.features.leasemanagement.api

import mobi.ixtevan.raylibrary.features.recents.model.Recent

/**
 * One page of the landlord's dues, as activity items (recents) that open their invoice.
 */
data class GetLandlordDuesResponse(
    val items: List<Recent> = emptyList(),
    val hasMore: Boolean = false,
    val currentPage: Int = 1
)
