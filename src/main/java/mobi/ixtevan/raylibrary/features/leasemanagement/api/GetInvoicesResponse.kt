package mobi.ixtevan.raylibrary.features.leasemanagement.api

import mobi.ixtevan.raylibrary.features.leasemanagement.model.Invoice

/**
 * One page of a lease's invoices (GetInvoices with lease_id).
 */
data class GetInvoicesResponse(
    val items: List<Invoice> = emptyList(),
    val hasMore: Boolean = false,
    val currentPage: Int = 1
)
