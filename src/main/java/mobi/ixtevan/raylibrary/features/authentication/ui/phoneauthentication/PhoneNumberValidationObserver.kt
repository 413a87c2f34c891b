package mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication

import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.authentication.model.ValidatePhoneNumberResponse

/**
 * A blocked number opens the blocked screen; any other answer goes on to the code screen, as a
 * login for a registered number and as a registration otherwise.
 */
class PhoneNumberValidationObserver(
    private val presenter: PhoneAuthenticationContract.Presenter,
    private val phoneNumber: String,
    private val view: PhoneAuthenticationContract.View
) : SingleApiWrapper<ValidatePhoneNumberResponse>(view) {

    override fun onApiSuccess(response: ValidatePhoneNumberResponse) {
        view.hideLoader()
        if (response.isBlocked) {
            view.openBlockedScreen(phoneNumber)
        } else {
            view.openOTPScreen(response.otpSessionUuid ?: "", response.isUserRegistered)
        }
    }

    override fun onApiError() {
        super.onApiError()
        view.hideLoader()
    }
}
