/*
 * Referral state from the server: points balance, referral code, benefit gifts and store links.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts

data class ReferralProfile(
    val account: ReferralAccount,
    val benefits: List<Gift>,
    val appStoreUrl: String?,
    val playStoreUrl: String?
)

data class ReferralAccount(
    val pointsBalance: Int,
    val referralCode: String?
)
