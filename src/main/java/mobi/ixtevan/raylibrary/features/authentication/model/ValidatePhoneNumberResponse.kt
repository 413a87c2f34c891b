package mobi.ixtevan.raylibrary.features.authentication.model

import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity

/**
 * status is one of AuthenticationActivity.KEY_LOGIN (registered number),
 * KEY_INVITATION_REGISTER / KEY_PUBLIC_REGISTER_VERIFY (new number) or KEY_BLOCKED.
 */
data class ValidatePhoneNumberResponse(
    val status: String?,
    val otpSessionUuid: String?
) {
    val isBlocked get() = status == AuthenticationActivity.KEY_BLOCKED

    val isUserRegistered get() = status == AuthenticationActivity.KEY_LOGIN
}
