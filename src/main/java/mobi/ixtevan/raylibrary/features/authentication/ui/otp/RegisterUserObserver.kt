package mobi.ixtevan.raylibrary.features.authentication.ui.otp

import java.net.HttpURLConnection
import mobi.ixtevan.http.json.JSONObject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.S
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * A new user's code was accepted: the user is saved and the registration goes on with the
 * referral screen (when the app config has referrals) or the complete-registration screen. The
 * user stays logged out until the registration is completed.
 */
class RegisterUserObserver(
    private val presenter: OtpContract.Presenter,
    private val phoneNumber: String,
    private val view: OtpContract.View
) : SingleApiWrapper<ResponseBody>(view) {

    override fun onApiSuccess(response: ResponseBody) {
        view.hideLoader()
        // The body can be read only once, so its text is kept and passed on as it is.
        val res = response.string()
        val user = User(JSONObject(res).getJSONObject("user"))
        S.prefs.setUserProfile(user)
        S.prefs.setUserID(App.get(), user.id.toString())
        AuthenticationActivity.saveUserPassedOtpSession(phoneNumber, res, AppConfig.hasReferrals)
        if (AppConfig.hasReferrals) {
            view.openReferralsScreen(phoneNumber, res)
        } else {
            view.openCompleteRegistrationScreen(res)
        }
    }

    override fun onError(throwable: Throwable) {
        // A 401 means a wrong code, as for login.
        if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            view.showErrorDialog(R.string.authorization_invalid_otp)
            view.clearOTPFields()
        } else {
            super.onError(throwable)
        }
        view.hideLoader()
    }
}
