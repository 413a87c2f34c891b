package mobi.ixtevan.raylibrary.features.leasemanagement.api

/**
 * The landlord dashboard's figures: dues by state (overdue, due within the coming month) and the
 * counts of units and of payments waiting for confirmation. Amounts are in `currency`.
 */
data class GetLandlordMetaDataResponse(
    val currency: String = "",
    val overdueAmount: Double = 0.0,
    val overdueCount: Int = 0,
    val upcomingAmount: Double = 0.0,
    val upcomingCount: Int = 0,
    val unitsCount: Int = 0,
    val leasedUnitsCount: Int = 0,
    val vacantUnitsCount: Int = 0,
    val pendingPaymentsCount: Int = 0
)
