package mobi.ixtevan.raylibrary.features.leasemanagement.api

import mobi.ixtevan.raylibrary.features.leasemanagement.model.LeasePayment

/**
 * One page of payments received by the landlord (GetLandlordPayments), or of payments by check
 * (GetLandlordCheckPayments), with the asked status.
 */
data class GetLandlordPaymentsResponse(
    override val items: List<LeasePayment> = emptyList(),
    override val hasMore: Boolean = false,
    override val currentPage: Int = 1
) : PagedResponse
