/*
 * MVP contract for the phone-number step: the presenter fills in the country and number, validates
 * the number with the server or logs in through WhatsApp. The view then moves to the code,
 * blocked, referral, complete-registration or home screen.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication

import android.content.Context
import androidx.fragment.app.FragmentActivity
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter

interface PhoneAuthenticationContract {

    interface View : BaseApiView {
        fun showLoader()
        fun hideLoader()
        fun setUserInformation(country: String?, countryCode: String?, countryIso: String?)
        fun setUserPhoneNumber(phoneNumber: String?)
        /**
         * Receives an empty string when the validation answer has no otpSessionUuid, because
         * PhoneNumberValidationObserver maps null that way.
         */
        fun openOTPScreen(otpSessionUuid: String, isUserRegistered: Boolean)
        fun openHomeScreen()
        fun openBlockedScreen(phone: String)
        fun openReferralsScreen(phoneNumber: String, response: String)
        fun openCompleteRegistrationScreen(phoneNumber: String, response: String)
        fun requireActivity(): FragmentActivity
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Returns the ISO code of the country whose display name is countryName, or null.
         */
        fun getCountryCode(countryName: String): String?
        fun isValidPhone(phoneNumber: String): Boolean
        fun autoFillUserPhoneInformation()
        fun validatePhoneNumber(phoneNumber: String)
        fun requestWhatsAppVerificationCode(context: Context)
        fun loginUserWithWhatsApp(phoneNumber: String, verificationCode: String, shouldRegister: Boolean)
    }
}
