/*
 * Drives the OTP screen: it keeps the attached view, runs a two-minute resend countdown, and sends
 * resend, register and login requests through the repository, adding each subscription to a
 * CompositeDisposable that is cleared when the view stops. onViewAttached must run before any
 * other call, since every method uses the lateinit view, and startResendSMSCounter must run before
 * onViewStopped, which cancels the lateinit timer. A successful login leads to the home, referral
 * or complete-registration screen, depending on the saved user and AppConfig.hasReferrals.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.otp

import android.os.CountDownTimer
import io.reactivex.disposables.CompositeDisposable
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject
import mobi.ixtevan.http.json.JSONObject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity
import mobi.ixtevan.raylibrary.features.authentication.model.AuthenticationRepository
import okhttp3.ResponseBody
import retrofit2.HttpException

class OtpPresenterImpl @Inject constructor(
    private val repo: AuthenticationRepository,
    private val disposable: CompositeDisposable,
    private val loginDisposable: CompositeDisposable
) : OtpContract.Presenter {

    private lateinit var view: OtpContract.View
    private lateinit var timer: CountDownTimer
    /**
     * Session id sent with each resend request; it holds whatever setOtpSessionId last stored.
     */
    private var otpSessionUuid = ""

    override fun onViewStarted() {

    }

    override fun onViewAttached(view: OtpContract.View) {
        this.view = view
    }

    override fun onViewStopped() {
        timer.cancel()
        // clear(), not dispose(): the view is built again after returning from the referral
        // screen, and a disposed CompositeDisposable would cancel every later request at once.
        disposable.clear()
        loginDisposable.clear()
    }

    override fun getOtpFromMessage(message: String?) {
        // The empty alternative lets a match start anywhere, so the first six digits of any digit
        // run are found: "Code 1234567" yields "123456".
        val p = Pattern.compile("(|^)\\d{6}")
        if (!message.isNullOrEmpty()) {
            val m = p.matcher(message)
            if (m.find()) {
                // The matched code is only printed to standard output and is not handed to the
                // view.
                println(m.group(0))
            }
        }
    }

    override fun startResendSMSCounter() {

        var countdownTimer: Long = 120000

        view.toggleResendButton(false)

        // Ticks once a second for 120000 ms, so the label counts down from about 02:00, and the
        // resend button stays disabled until onFinish runs.
        timer = object : CountDownTimer(120000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // With 75000 ms left, minutes are 1 and seconds are 75 % 60 = 15, giving "01:15".
                val time = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                )
                view.setResendSmsTimer(time)
                countdownTimer--
            }

            override fun onFinish() {
                view.toggleResendButton(true)
                timer.cancel()
            }

        }.start()
    }

    override fun resendOTP(phoneNumber: String) {
        view.showLoader()
        val observable = repo.resendOTP(phoneNumber, otpSessionUuid)
        disposable.add(observable.subscribeWith(ResendOtpObserver(this, view)))
    }

    override fun registerUser(phoneNumber: String, otp: String) {
        view.showLoader()
        val observable = repo.registerUser(phoneNumber, otp)

        disposable.add(observable.subscribeWith(RegisterUserObserver(this, phoneNumber, view)))
    }

    override fun setOtpSessionId(otpSessionId: String) {
        otpSessionUuid = otpSessionId
    }

    override fun loginUser(phoneNumber: String, otp: String) {
        view.showLoader()
        val observable = repo.loginUser(phoneNumber, otp)

        disposable.add(observable.subscribeWith(object : SingleApiWrapper<ResponseBody>(view) {
            override fun onApiSuccess(response: ResponseBody) {
                view.hideLoader()
                // A ResponseBody can be read only once, so the raw string is kept and used both
                // for the JSON parse and as the payload passed to the next screens.
                val res = response.string()
                val jsonData = JSONObject(res)
                /**
                 * has_completed_registration == 1 will open home,
                 * otherwise continue with registration:
                 *  - AppConfig.hasReferrals false => move to complete registration
                 *  - AppConfig.hasReferrals true => move to enter referral screen
                 **/
                if (AuthenticationActivity.saveLoggedInUser(jsonData)) {
                    view.openHomeScreen()
                } else {
                    // Reached when saveLoggedInUser returns false; the passed-OTP state is saved
                    // with the referral flag before the next screen opens.
                    AuthenticationActivity.saveUserPassedOtpSession(phoneNumber, res, AppConfig.hasReferrals)
                    if (AppConfig.hasReferrals) {
                        view.openReferralsScreen(phoneNumber, res)
                    } else {
                        view.openCompleteRegistrationScreen(res)
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                if (throwable is HttpException) {
                    // A 401 means the entered code was rejected, so the invalid-OTP message is
                    // shown and the fields are emptied instead of using the wrapper's generic
                    // handling.
                    if (throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        view.showErrorDialog(R.string.authorization_invalid_otp)
                        view.clearOTPFields()
                    } else {
                        super.onError(throwable)
                    }
                } else {
                    super.onError(throwable)
                }
                // Runs after every error branch, so the loader is hidden whether or not the
                // wrapper handled the error.
                view.hideLoader()
            }
        }))

    }
}
