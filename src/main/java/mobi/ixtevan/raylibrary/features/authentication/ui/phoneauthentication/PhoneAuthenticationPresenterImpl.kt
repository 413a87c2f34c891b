/*
 * Drives the phone sign-in screen, and the view passed to onViewAttached receives every result, so
 * that call must come first. Repository requests are collected in the CompositeDisposable that
 * onViewStopped clears. WhatsApp sign-in takes two steps: requestWhatsAppVerificationCode stores a
 * fresh code and opens a chat carrying it, then loginUserWithWhatsApp sends that stored code with
 * the user's input and routes the reply to home, referrals or registration completion.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Patterns
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import mobi.ixtevan.http.json.JSONObject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.Session
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity.Companion.saveUserPassedOtpSession
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity.Companion.setWhatsAppCode
import mobi.ixtevan.raylibrary.features.authentication.model.AuthenticationRepository
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.CountryIsoToPhonePrefix
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.StringUtils
import okhttp3.ResponseBody

class PhoneAuthenticationPresenterImpl @Inject constructor(
    private val repo: AuthenticationRepository,
    private val disposable: CompositeDisposable
) : PhoneAuthenticationContract.Presenter {

    private lateinit var view: PhoneAuthenticationContract.View

    override fun onViewAttached(view: PhoneAuthenticationContract.View) {
        this.view = view
    }

    override fun onViewStopped() {
        // clear(), not dispose(): the presenter is kept when the view is built again, and a
        // disposed CompositeDisposable would cancel every later request at once.
        disposable.clear()
    }

    override fun onViewStarted() {}

    /**
     * Compares each ISO code's country name in the default locale with countryName, so with an
     * English locale "France" yields "FR". Returns null when no name matches exactly.
     */
    override fun getCountryCode(countryName: String): String? {
        val availableCountries: Array<String> = Locale.getISOCountries()
        for (country in availableCountries) {
            val locale = Locale("", country)
            if (locale.displayCountry == countryName) {
                return country
            }
        }
        return null
    }

    /**
     * matches() requires the whole string to fit Patterns.PHONE, and empty input is rejected
     * before the pattern is tried.
     */
    override fun isValidPhone(phoneNumber: String): Boolean {
        return if (phoneNumber.isNotEmpty()) Patterns.PHONE.matcher(phoneNumber)
            .matches() else false
    }

    override fun autoFillUserPhoneInformation() {
        val activity = view.requireActivity()
        val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Upper-cased (e.g. "gb" to "GB") so the SIM country fits the ISO form used by
        // CountryIsoToPhonePrefix and Locale.
        val countryISOCode = telephonyManager.simCountryIso.uppercase()
        val phonePrefix = CountryIsoToPhonePrefix.getPhonePrefix(countryISOCode)
        val countryName = Locale("", countryISOCode).displayCountry
        view.setUserInformation(countryName, phonePrefix, countryISOCode)
    }

    override fun validatePhoneNumber(phoneNumber: String) {
        // Hiding the loader is left to PhoneNumberValidationObserver, which receives the
        // presenter, the number and the view.
        view.showLoader()
        disposable.add(repo.validatePhoneNumber(phoneNumber)
            .subscribeWith(PhoneNumberValidationObserver(this, phoneNumber, view))
        )
    }

    override fun requestWhatsAppVerificationCode(context: Context) {
        val verificationCode = StringUtils.getRandomString(6)
            .uppercase()
        // The six-character upper-cased code is stored so loginUserWithWhatsApp can send it back
        // through getWhatsAppCode.
        setWhatsAppCode(verificationCode)
        val whatsAppNumbers = "https://wa.me/" + AppConfig.loginWhatsappPhone
        // The chat text comes from a string resource filled with the domain id and the code, then
        // added as the text query of the wa.me link.
        val urlMessageQuery: String = App.get().getString(
            R.string.auth__whatsapp_login_message,
            AppConfig.domainId.toString(),
            verificationCode
        )
        val mIntent = Intent(Intent.ACTION_VIEW)
        mIntent.data = Uri.parse("$whatsAppNumbers?text=$urlMessageQuery")
        context.startActivity(mIntent)
    }

    override fun loginUserWithWhatsApp(phoneNumber: String, verificationCode: String, shouldRegister: Boolean) {
        view.showLoader()
        // Sends the typed number, the code the user entered and the code stored when the chat was
        // opened.
        disposable.add(repo.loginWithWhatsapp(phoneNumber, verificationCode, AuthenticationActivity.getWhatsAppCode())
            .subscribeWith(object: SingleApiWrapper<ResponseBody>(view) {

                override fun onApiSuccess(response: ResponseBody) {
                    val responseJson = response.string()
                    // With shouldRegister the reply is not parsed, and AppConfig.hasReferrals
                    // picks the referral or completion screen.
                    if (shouldRegister) {
                        saveUserPassedOtpSession(phoneNumber, responseJson,  AppConfig.hasReferrals)
                        if (AppConfig.hasReferrals) {
                            view.openReferralsScreen(phoneNumber, responseJson)
                        } else {
                            view.openCompleteRegistrationScreen(phoneNumber, responseJson)
                        }
                    } else {
                        // The profile and id are saved before the registration flag is checked, so
                        // both branches keep them.
                        with (JSONObject(responseJson)) {
                            val user = User(getJSONObject("user"))
                            S.prefs.userProfile = user
                            S.prefs.setUserID(App.get(), user.id.toString())
                            // Only 1 counts as complete and marks the session logged in, while any
                            // other value sends the user on to finish registration.
                            if (this.getInt("has_completed_registration") == 1) {
                                S.prefs.setLastLoginTime(System.currentTimeMillis())
                                Session.get().isLoggedIn = true
                                S.prefs.setLoggedIn(App.get(), true)
                                view.openHomeScreen()
                            } else {
                                saveUserPassedOtpSession(phoneNumber, responseJson, AppConfig.hasReferrals)
                                if (AppConfig.hasReferrals) {
                                    view.openReferralsScreen(phoneNumber, responseJson)
                                } else {
                                    view.openCompleteRegistrationScreen(phoneNumber, responseJson)
                                }
                            }
                        }
                    }
                    view.hideLoader()
                    // Cleared only on success, so after an error the stored code stays and a retry
                    // sends the same one.
                    setWhatsAppCode("")
                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }
            }))
    }

}
