package mobi.ixtevan.raylibrary.features.leasemanagement.api

import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseUnit

/**
 * One page of the landlord's units, with or without an active lease as asked.
 */
data class GetLandlordUnitsResponse(
    val items: List<LeaseUnit> = emptyList(),
    val hasMore: Boolean = false,
    val currentPage: Int = 1
)
