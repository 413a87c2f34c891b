package mobi.ixtevan.raylibrary.features.authentication.ui.otp

import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.authentication.model.ResendOTPResponse

/**
 * A new session uuid from the server replaces the old one, so the next resend names it.
 */
class ResendOtpObserver(
    private val presenter: OtpContract.Presenter,
    private val view: OtpContract.View
) : SingleApiWrapper<ResendOTPResponse>(view) {

    override fun onApiSuccess(response: ResendOTPResponse) {
        view.hideLoader()
        response.otpSessionUuid?.let { presenter.setOtpSessionId(it) }
    }

    override fun onApiError() {
        super.onApiError()
        view.hideLoader()
    }
}
