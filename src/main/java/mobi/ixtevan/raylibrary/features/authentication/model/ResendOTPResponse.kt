package mobi.ixtevan.raylibrary.features.authentication.model

/**
 * The server may start a new OTP session when resending; a null uuid keeps the current one.
 */
data class ResendOTPResponse(
    val otpSessionUuid: String?
)
