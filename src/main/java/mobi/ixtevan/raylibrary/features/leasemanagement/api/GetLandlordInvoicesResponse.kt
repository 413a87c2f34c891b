package mobi.ixtevan.raylibrary.features.leasemanagement.api

import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice

/**
 * One page of the invoices of all the landlord's leases that have the asked status.
 */
data class GetLandlordInvoicesResponse(
    val items: List<Invoice> = emptyList(),
    val hasMore: Boolean = false,
    val currentPage: Int = 1
)
