package mobi.ixtevan.raylibrary.features.leasemanagement.api

import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeaseUnit

/**
 * One page of the landlord's units, with or without an active lease as asked.
 */
data class GetLandlordUnitsResponse(
    override val items: List<LeaseUnit> = emptyList(),
    override val hasMore: Boolean = false,
    override val currentPage: Int = 1
) : PagedResponse
