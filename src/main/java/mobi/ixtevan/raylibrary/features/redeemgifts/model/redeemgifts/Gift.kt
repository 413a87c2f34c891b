package mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts

import java.io.Serializable

/**
 * A gift that referral points buy, or a referral benefit. redeemedAt is set only on gifts
 * the user has redeemed.
 */
data class Gift(
    val id: Int,
    val title: String?,
    val description: String?,
    val image: String?,
    val priceInPoints: Int,
    val redeemedAt: String?
) : Serializable
