/*
 * Screen where the user types the code sent by SMS to verify a phone number, split into view and
 * presenter: the fragment forwards input and clicks to OtpContract.Presenter, and the presenter
 * calls back through the View methods to toggle the resend button, update the timer, show the
 * loader, clear fields or navigate. The phone number, OTP session id and whether the user already
 * has an account arrive as arguments from newInstance; the registered flag picks login or
 * registration for the verify button. Injection and attaching the view happen in onAttach, the
 * session id, resend countdown and onViewStarted in onViewCreated, and onDestroyView drops the
 * binding before stopping the presenter.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.otp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.EditProfileActivity
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.customviews.OtpView
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorDialogData
import mobi.ixtevan.raylibrary.databinding.FragmentOtpBinding
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralFragment
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.utils.api.ApiUtils
import mobi.ixtevan.raylibrary.view.RayToolbar

class OtpFragment : BaseFragment(), OtpContract.View {
    private var _binding: FragmentOtpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val disposable = CompositeDisposable()
    private var phoneNumber: String = ""
    private var isUserRegistered = false


    @Inject
    lateinit var presenter: OtpContract.Presenter


    companion object {
        private const val ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER"
        private const val ARG_IS_USER_REGISTERED = "ARG_IS_USER_REGISTERED"
        private const val ARG_OTP_SESSION_UUID = "ARG_OTP_SESSION_UUID"
        /**
         * Request code matched in onActivityResult to recognise the result of the SMS consent
         * prompt.
         */
        private const val REQ_USER_CONSENT = 200

        fun newInstance(
            phoneNumber: String,
            otpSessionUuid: String,
            isUserRegistered: Boolean
        ): OtpFragment {
            val args = Bundle()
            args.putString(ARG_PHONE_NUMBER, phoneNumber)
            args.putString(ARG_OTP_SESSION_UUID, otpSessionUuid)
            args.putBoolean(ARG_IS_USER_REGISTERED, isUserRegistered)
            return OtpFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing phone argument comes back as null and toString() turns it into the text
            // "null" instead of failing.
            phoneNumber = requireArguments().getString(ARG_PHONE_NUMBER).toString()
            // A missing flag reads as false, which selects the registration path below.
            isUserRegistered = requireArguments().getBoolean(ARG_IS_USER_REGISTERED)
        }
        // Starts listening for one incoming SMS through the Play services user consent API;
        // passing null as sender accepts a message from any number.
        val client = SmsRetriever.getClient(App.get())
        client.startSmsUserConsent(null)
    }

    override fun toolbarConfig() =
        ToolbarConfig(getString(R.string.phone_verification), RayToolbar.Type.SUB, true)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The session id must reach the presenter before any resend, since resendOTP only
            // receives the phone number.
            presenter.setOtpSessionId(
                requireArguments().getString(ARG_OTP_SESSION_UUID,).toString()
            )
        }
        // The countdown starts at once, as if a code had just been sent.
        presenter.startResendSMSCounter()
        binding.verifyNumberTitle.text =
            getString(R.string.registration__sent_code_to_v1, phoneNumber)

        binding.wrongNumber.setOnClickListener {
            onBackPressed()
        }

        binding.wrongNumberIcon.setOnClickListener {
            onBackPressed()
        }

        // Registered users log in with the typed code; others register with it, and the button
        // then reads as the next-step label.
        if (isUserRegistered) {
            binding.btnVerify.setOnClickListener {
                S.hideKeyboard(lifecycleActivity)
                presenter.loginUser(phoneNumber, binding.otpView.otp)
            }
        } else {
            binding.btnVerify.setText(R.string.next)
            binding.btnVerify.setOnClickListener {
                presenter.registerUser(phoneNumber, binding.otpView.otp)

            }
        }

        // When the OtpView reports a complete valid code, the button is enabled and clicked
        // programmatically, so the login or register listener chosen above fires without a tap; an
        // invalid code greys and disables it.
        binding.otpView.setCallback(object : OtpView.Callback {
            override fun onOtpValid() {
                binding.btnVerify.background = ContextCompat.getDrawable(requireContext(), R.drawable.gradient_button)
                binding.btnVerify.isEnabled = true
                binding.btnVerify.performClick()
            }

            override fun onOtpInvalid() {
                binding.btnVerify.background = ContextCompat.getDrawable(requireContext(), R.drawable.gray_button)
                binding.btnVerify.isEnabled = false
            }
        })

        presenter.onViewStarted()

        binding.otpView.setFocus()
    }

    override fun onAttach(context: Context) {
        (requireActivity() as AuthenticationActivity).authComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View callbacks arriving after this would hit the null binding, so the presenter is
        // stopped in the same step.
        _binding = null
        presenter.onViewStopped()
        disposable.clear()
    }

    override fun toggleResendButton(isEnabled: Boolean) {
        // Enabled hides the timer, colours the label and icon with the app colour and wires both;
        // disabled greys them and shows the timer, relying on isClickable = false because the
        // earlier listeners stay attached.
        if (isEnabled) {
            binding.resendSms.isClickable = true
            binding.resendSmsIcon.isClickable = true
            binding.resendSmsTimer.visibility = View.GONE
            binding.resendSms.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_app))
            binding.resendSmsIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_app))
            // Label and icon do the same thing: restart the countdown first, which disables the
            // button again, then request a new code.
            binding.resendSms.setOnClickListener {
                presenter.startResendSMSCounter()
                presenter.resendOTP(phoneNumber)
            }
            binding.resendSmsIcon.setOnClickListener {
                presenter.startResendSMSCounter()
                presenter.resendOTP(phoneNumber)
            }
        } else {
            binding.resendSms.isClickable = false
            binding.resendSmsIcon.isClickable = false
            binding.resendSmsTimer.visibility = View.VISIBLE
            binding.resendSms.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
            binding.resendSmsIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray))
        }

    }

    override fun setResendSmsTimer(text: String) {
        binding.resendSmsTimer.text = text
    }

    override fun showLoader() {
        binding.loader.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
    }

    override fun hideLoader() {
        binding.loader.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
    }

    override fun openHomeScreen() {
        // These flags clear the whole task, so LauncherActivity becomes the only activity and back
        // cannot return to authentication.
        val intent = Intent(context, LauncherActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        lifecycleActivity?.finish()
    }

    override fun openReferralsScreen(phoneNumber: String, response: String) {
        S.hideKeyboard(lifecycleActivity)
        replaceFragment(
            ReferralFragment.newInstance(
                phoneNumber,
                response
            ),
            true
        )
    }

    override fun openCompleteRegistrationScreen(response: String) {
        // Passes the server response and phone number into profile completion, then finishes the
        // authentication activity.
        EditProfileActivity.openCompleteRegistrationFlow(context, response,phoneNumber, "")
        requireActivity().finish()
    }

    override fun clearOTPFields() {
        binding.otpView.clearOtp()
        binding.otpView.setFocus()
    }

    override fun getGAName() = "OTP Screen"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful consent result with data is handled; the message may still be null and
        // goes to the presenter unchanged.
        if (requestCode == REQ_USER_CONSENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
                //extract the otp from the received message
                presenter.getOtpFromMessage(message)
            }
        }
    }

    /**
     * errorMessage is a string resource id, resolved here before the dialog is shown.
     */
    override fun showErrorDialog(errorMessage: Int) {
        ApiUtils.showErrorDialog(lifecycleActivity, ApiErrorDialogData(getString(errorMessage)))
    }
}
