/*
 * Launch screen for authentication. onCreate picks one of three paths: resume a registration saved
 * in shared preferences after the OTP step, go straight to MainActivity when the user is already
 * logged in, or show phone authentication and handle a VIEW deep link. The companion object holds
 * the preference keys and the static helpers that save and clear the OTP session, store the
 * logged-in user, keep a WhatsApp code and flag an incomplete registration. A deep link that
 * carries phone_number and second_code is only acted on if the static callback has been assigned,
 * and onDestroy sets that callback back to null.
 */
package mobi.ixtevan.raylibrary.features.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import mobi.ixtevan.http.json.JSONObject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.Session
import mobi.ixtevan.raylibrary.activity.EditProfileActivity
import mobi.ixtevan.raylibrary.activity.MainActivity
import mobi.ixtevan.raylibrary.base.RayBaseActivity
import mobi.ixtevan.raylibrary.features.authentication.di.AuthenticationComponent
import mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication.PhoneAuthenticationFragment
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralFragment
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.DialogUtils
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.SharedPreferencesHelper

class AuthenticationActivity : RayBaseActivity() {

    /**
     * Assigned before super.onCreate, so it already exists while super.onCreate runs, including
     * for any fragments that call restores.
     */
    lateinit var  authComponent : AuthenticationComponent
    override fun getContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_authentication
    }

    /**
     * The Nothing? return type means this override can only ever return null.
     */
    override fun toolbarConfig(): Nothing? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        authComponent = App.getAppComponent().authenticationComponent().create()
        super.onCreate(savedInstanceState)

        //Resume user registration after a crash/close/etc
        val isUserRegistrationInProgress = SharedPreferencesHelper.getBoolean(KEY_USER_REGISTRATION_IN_PROGRESS, false)
        if (isUserRegistrationInProgress){
            val phoneNumber = SharedPreferencesHelper.getString(KEY_USER_REGISTRATION_PHONE_NUMBER)
            val responseString = SharedPreferencesHelper.getString(KEY_USER_REGISTRATION_RESPONSE_STRING)
            val shouldOpenReferralFragment = SharedPreferencesHelper.getBoolean(KEY_USER_REGISTRATION_SHOULD_OPEN_REFERRALS_SCREEN)
            // A saved referrals flag keeps the flow inside this activity on the referral fragment.
            // Otherwise the flow moves to EditProfileActivity with the saved response and phone
            // number, and this screen closes.
            if (shouldOpenReferralFragment) {
                val fragment = ReferralFragment.newInstance(phoneNumber, responseString)
                replaceFragment(fragment, false, false)
            } else {
                EditProfileActivity.openCompleteRegistrationFlow(this, responseString, phoneNumber,"")
                finish()
            }
        } else if (S.prefs.isLoggedIn(this)){
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        }else{
            replaceFragment(PhoneAuthenticationFragment.newInstance(), false, false)
            // Only this path reads the launch intent. When a registration is being resumed or the
            // user is logged in, any deep link in the launch intent is ignored.
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later intents are dropped while a saved registration is in progress, so a deep link
        // cannot start a second login in the middle of it.
        if (!SharedPreferencesHelper.getBoolean(KEY_USER_REGISTRATION_IN_PROGRESS,false)){
            handleIntent(intent)
        }

    }

    private fun handleIntent(intent: Intent){
        val action = intent.action
        val data = intent.data

        if (Intent.ACTION_VIEW != action || data == null) {
            return
        }

        val phoneNumber = data.getQueryParameter("phone_number")
        val secondCode = data.getQueryParameter("second_code")
        // True only when the path is exactly "/whatsapp-register". Any other path with valid
        // parameters is passed on with shouldRegister set to false.
        val shouldRegister = "/whatsapp-register" == data.path

        // Both parameters must be present and non-empty. A link such as ?phone_number=123 with no
        // second_code does nothing.
        if (phoneNumber == null ||  phoneNumber.isEmpty() ||  secondCode == null || secondCode.isEmpty()) {
            return
        }
        // If no callback is assigned, the link is dropped without any message.
        callback?.loginUserWithWhatsApp(phoneNumber, secondCode, shouldRegister)
    }

    companion object {
        const val KEY_BLOCKED = "blocked"
        const val KEY_INVITATION_REGISTER = "invitation_register"
        const val KEY_LOGIN = "login"
        const val KEY_PUBLIC_REGISTER_VERIFY = "public_register_verify"
        private const val KEY_USER_REGISTRATION_INCOMPLETE = "KEY_USER_REGISTRATION_INCOMPLETE"
        private const val KEY_USER_REGISTRATION_IN_PROGRESS = "KEY_USER_REGISTRATION_IN_PROGRESS"
        const val KEY_USER_REGISTRATION_PHONE_NUMBER = "KEY_USER_REGISTRATION_PHONE_NUMBER"
        const val KEY_USER_REGISTRATION_RESPONSE_STRING = "KEY_USER_REGISTRATION_RESPONSE_STRING"
        private const val KEY_USER_REGISTRATION_SHOULD_OPEN_REFERRALS_SCREEN = "KEY_USER_REGISTRATION_SHOULD_OPEN_REFERRALS_SCREEN"
        private const val KEY_WHATSAPP_GENERATED_CODE = "KEY_WHATSAPP_GENERATED_CODE"

        /**
         * Static and shared by all instances, and cleared only in onDestroy.
         */
        var callback : Callback? = null
        /**
         * Sets the four keys that onCreate reads to resume a registration after the app is closed.
         */
        fun saveUserPassedOtpSession(phoneNumber: String, responseString:String, shouldOpenReferralsScreen:Boolean){
            SharedPreferencesHelper.put(KEY_USER_REGISTRATION_IN_PROGRESS, true)
            SharedPreferencesHelper.put(KEY_USER_REGISTRATION_PHONE_NUMBER, phoneNumber)
            SharedPreferencesHelper.put(KEY_USER_REGISTRATION_RESPONSE_STRING, responseString)
            SharedPreferencesHelper.put(KEY_USER_REGISTRATION_SHOULD_OPEN_REFERRALS_SCREEN, shouldOpenReferralsScreen)
        }

        /**
         * Leaves the referrals flag as it is, but onCreate only reads that flag when the
         * in-progress flag is true.
         */
        fun clearUserPassedOtpSession(){
            SharedPreferencesHelper.put(KEY_USER_REGISTRATION_IN_PROGRESS, false)
            SharedPreferencesHelper.put(KEY_USER_REGISTRATION_PHONE_NUMBER, "")
            SharedPreferencesHelper.put(KEY_USER_REGISTRATION_RESPONSE_STRING, "")
        }

        /**
         * Saves the user of a login answer (user, has_completed_registration). Login time, session
         * and prefs are marked logged in only when the registration is complete, so an unfinished
         * registration leaves the user logged out. Returns whether it is complete.
         */
        @JvmStatic
        fun saveLoggedInUser(response: JSONObject): Boolean {
            val user = User(response.getJSONObject("user"))
            S.prefs.setUserProfile(user)
            S.prefs.setUserID(App.get(), user.id.toString())
            // The user profile and id are already stored at this point, even when the method
            // returns false. Any value other than 1, such as 0 or 2, counts as incomplete.
            if (response.getInt("has_completed_registration") != 1) return false
            S.prefs.setLastLoginTime(System.currentTimeMillis())
            Session.get().setLoggedIn(true)
            S.prefs.setLoggedIn(App.get(), true)
            return true
        }

        fun setWhatsAppCode(code : String){
            // Overwrites any earlier code, because only one WhatsApp code is kept at a time.
            SharedPreferencesHelper.put(KEY_WHATSAPP_GENERATED_CODE,code)
        }
        fun getWhatsAppCode(): String {
            return SharedPreferencesHelper.getString(KEY_WHATSAPP_GENERATED_CODE)
        }

        @JvmStatic
        fun isUserRegistrationIncomplete() = SharedPreferencesHelper.getBoolean(KEY_USER_REGISTRATION_INCOMPLETE)

        @JvmStatic
        fun setUserRegistrationIncomplete(isIncomplete:Boolean){
            SharedPreferencesHelper.put(KEY_USER_REGISTRATION_INCOMPLETE, isIncomplete)
        }

        @JvmStatic
        fun showIncompleteRegistrationDialog(activity: Activity, closeScreenOnDismiss:Boolean){
            // The server said the registration is incomplete: the More tab offers to complete it.
            setUserRegistrationIncomplete(true)
            DialogUtils.showConfirmationWithNegativeBtnDialog(
                activity,
                App.get().getString(R.string.your_profile_is_missing),
                App.get().getString(R.string.registration__profile_required_message),
                App.get().getString(R.string.complete_profile),
                {
                    if (closeScreenOnDismiss)activity.finish()
                    // Reads the response and phone number saved by saveUserPassedOtpSession. After
                    // clearUserPassedOtpSession has run, both are empty strings.
                    EditProfileActivity.openCompleteRegistrationFlow(activity,SharedPreferencesHelper.getString(KEY_USER_REGISTRATION_RESPONSE_STRING),SharedPreferencesHelper.getString(KEY_USER_REGISTRATION_PHONE_NUMBER),"")
                },
                App.get().getString(R.string.dismiss),
                {
                    if (closeScreenOnDismiss) activity.finish()
                },
                false
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the static reference means a later deep link does nothing until some code
        // assigns callback again.
        callback = null
    }


    interface Callback {
        fun loginUserWithWhatsApp(phoneNumber: String, verificationCode: String, shouldRegister: Boolean)
    }
}
