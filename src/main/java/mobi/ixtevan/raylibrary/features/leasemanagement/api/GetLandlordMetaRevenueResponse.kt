package mobi.ixtevan.raylibrary.features.leasemanagement.api

/**
 * The landlord's revenue for the asked date range: what the invoices due in it add up to, what
 * was collected, and what is still outstanding.
 */
data class GetLandlordMetaRevenueResponse(
    val currency: String = "",
    val expectedAmount: Double = 0.0,
    val collectedAmount: Double = 0.0,
    val outstandingAmount: Double = 0.0
)
