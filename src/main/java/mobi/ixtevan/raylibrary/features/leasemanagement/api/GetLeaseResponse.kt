package mobi.ixtevan.raylibrary.features.leasemanagement.api

import mobi.ixtevan.raylibrary.features.leasemanagement.model.Lease

/**
 * GetLeases answer: every lease of the user, or only the asked one when lease_id is sent.
 */
data class GetLeaseResponse(
    val leases: List<Lease> = emptyList()
)
