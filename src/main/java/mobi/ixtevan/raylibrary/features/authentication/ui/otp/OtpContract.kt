/*
 * MVP contract for the code-entry step: the presenter runs the resend, login and register calls,
 * and the view reacts with loaders, a resend countdown and navigation.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.otp

import androidx.annotation.StringRes
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface OtpContract {

    interface View : BaseApiView {
        fun toggleResendButton(isEnabled: Boolean)
        fun setResendSmsTimer(text: String)
        fun showLoader()
        fun hideLoader()
        fun openHomeScreen()
        /**
         * response is the raw body text of the register call, which RegisterUserObserver passes on
         * unparsed.
         */
        fun openReferralsScreen(phoneNumber: String, response: String)
        fun openCompleteRegistrationScreen(response: String)
        fun clearOTPFields()
        fun showErrorDialog(@StringRes errorMessage: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun getOtpFromMessage(message: String?)
        fun startResendSMSCounter()
        fun resendOTP(phoneNumber: String)
        fun registerUser(phoneNumber: String, otp: String)
        fun setOtpSessionId(otpSessionId: String)
        fun loginUser(phoneNumber: String, otp: String)
    }
}
