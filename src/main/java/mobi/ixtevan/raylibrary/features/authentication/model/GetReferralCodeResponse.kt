/*
 * Referral-code check answer; registration proceeds only when isValid is true.
 */
package mobi.ixtevan.raylibrary.features.authentication.model

data class GetReferralCodeResponse(
    val referralCode: String?,
    val isValid: Boolean
)
