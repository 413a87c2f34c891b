/*
 * Collects a country and phone number, checks them through the injected presenter, and opens the
 * OTP, referral, registration, home or blocked screen as the presenter reports back through the
 * View methods. Picking a country from the picker rewrites the country name and dial prefix and
 * swaps the number-formatting watcher. A WhatsApp login request that arrives through
 * AuthenticationActivity.callback runs at once if the view exists. Otherwise it is stored in
 * fields, replayed in onViewCreated and cleared there and in onDestroyView. onAttach injects the
 * presenter, and onViewCreated then relies on it.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.phoneauthentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.EditProfileActivity
import mobi.ixtevan.raylibrary.activity.LoginBlockedActivity
import mobi.ixtevan.raylibrary.activity.LoginEmailActivity
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig
import mobi.ixtevan.raylibrary.appconfiguration.model.LoginType
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.common.searchablelistpicker.model.SearchablePickerItem
import mobi.ixtevan.raylibrary.common.searchablelistpicker.model.SearchableStringPickerItem
import mobi.ixtevan.raylibrary.common.searchablelistpicker.ui.SearchableListPickerFragment
import mobi.ixtevan.raylibrary.databinding.FragmentPhoneAuthenticationBinding
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity
import mobi.ixtevan.raylibrary.features.authentication.ui.otp.OtpFragment
import mobi.ixtevan.raylibrary.features.authentication.ui.referral.ReferralFragment
import mobi.ixtevan.raylibrary.features.launcher.LauncherActivity
import mobi.ixtevan.raylibrary.utils.CountryIsoToPhonePrefix
import mobi.ixtevan.raylibrary.utils.DialogUtils
import mobi.ixtevan.raylibrary.utils.S
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.utils.toFlagEmoji
import mobi.ixtevan.raylibrary.view.RayToolbar

class PhoneAuthenticationFragment : BaseFragment(), PhoneAuthenticationContract.View,
    SearchableListPickerFragment.CallBack, AuthenticationActivity.Callback {

    @Inject
    lateinit var presenter: PhoneAuthenticationContract.Presenter

    /**
     * These three fields hold a pending WhatsApp login. phoneNumber is also the number that
     * openOTPScreen passes to OtpFragment, set once the user confirms it.
     */
    private var shouldRegister: Boolean = false
    private var phoneNumber: String = ""
    private var verificationCode: String = ""
    private var isLoginWithWhatsAppFlow: Boolean = false

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Reading binding outside
     * that window throws on the !!.
     */
    private var _binding: FragmentPhoneAuthenticationBinding? = null
    private val binding get() = _binding!!
    /**
     * Kept so onPickerItemSelected can remove the current watcher before adding one for the new
     * country. While it is still null, picking a country adds no watcher.
     */
    private var phoneNumberFormattingTextWatcher: PhoneNumberFormattingTextWatcher? = null

    override fun toolbarConfig() = ToolbarConfig(
        getString(R.string.welcome),
        RayToolbar.Type.SUB,
        false
    )

    companion object {
        fun newInstance(): PhoneAuthenticationFragment {
            val phoneAuthenticationFragment = PhoneAuthenticationFragment()
            // Only instances built here are registered as the activity's static callback and so
            // receive WhatsApp login requests. An instance created any other way is not
            // registered.
            AuthenticationActivity.callback = phoneAuthenticationFragment
            return phoneAuthenticationFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhoneAuthenticationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built once per view; both picker click listeners open the same list.
        val contactPickerList = SearchableStringPickerItem.toList(
            S.utils.getCountryListByLocale(true)
        )

        // open country picker on click of either country code or country name
        binding.country.editText?.setOnClickListener {
            addFragment(SearchableListPickerFragment.newInstance(contactPickerList, this))
        }

        binding.countryCode.editText?.setOnClickListener {
            addFragment(SearchableListPickerFragment.newInstance(contactPickerList, this))
        }


        binding.btnNext.setOnClickListener(View.OnClickListener {
            // The prefix and number are joined with one space. For example, "+49" and "1512
            // 3456789" give "+49 1512 3456789", which the presenter validates and the dialog shows
            // as its title.
            val countryCode = (binding.countryCode.editText?.text).toString()
            val phoneNumber = (binding.phoneNumber.editText?.text).toString()
            val fullPhoneNumber = "$countryCode $phoneNumber"
            if (presenter.isValidPhone(fullPhoneNumber)) {
                DialogUtils.showConfirmationWithNeutralBtnDialog(
                    context,
                    fullPhoneNumber,
                    getString(R.string.registration__verify_phone_alert),
                    getString(R.string.verify), {
                        S.hideKeyboard(lifecycleActivity)
                        // The field is assigned only after confirmation, not on every click. This
                        // is why openOTPScreen sends the confirmed number rather than the
                        // shadowing local.
                        this@PhoneAuthenticationFragment.phoneNumber = fullPhoneNumber
                        presenter.validatePhoneNumber(this@PhoneAuthenticationFragment.phoneNumber)
                    },
                    getString(R.string.edit),
                    null
                )
            } else {
                DialogUtils.showMessage(
                    context,
                    fullPhoneNumber,
                    getString(R.string.invalid_phone_number),
                    getString(R.string.ok)
                )
            }
        })

        // The WhatsApp button and its separator are shown only when AppConfig.loginWhatsappPhone
        // is set.
        binding.btnLoginWithWhatsapp.visibility =
            if (AppConfig.loginWhatsappPhone != null) View.VISIBLE else View.GONE

        binding.or.visibility =
            if (AppConfig.loginWhatsappPhone != null) View.VISIBLE else View.GONE

        binding.btnLoginWithWhatsapp.setOnClickListener(View.OnClickListener { view ->
            presenter.requestWhatsAppVerificationCode(requireContext())
        })

        presenter.autoFillUserPhoneInformation()
        presenter.onViewStarted()

        // Replays a login stored by loginUserWithWhatsApp while no view existed. The flag and code
        // are cleared right after, so recreating the view does not log in a second time.
        if (isLoginWithWhatsAppFlow) {
            presenter.loginUserWithWhatsApp(
                this.phoneNumber,
                this.verificationCode,
                this.shouldRegister
            )
            isLoginWithWhatsAppFlow = false
            verificationCode = ""
        }

        // The email option and its separator are shown only for LoginType.email_or_phone.
        binding.orSecond.visibility =
            if (AppConfig.loginType == LoginType.email_or_phone) View.VISIBLE else View.GONE

        binding.btnLoginWithEmail.visibility =
            if (AppConfig.loginType == LoginType.email_or_phone) View.VISIBLE else View.GONE
        binding.btnLoginWithEmail.setOnClickListener(View.OnClickListener { view ->
            startActivity(Intent(requireContext(), LoginEmailActivity::class.java))
            // Finishes the host so that pressing back from the email login does not return here.
            requireActivity().finish()
        })
    }

    override fun onAttach(context: Context) {
        (requireActivity() as AuthenticationActivity).authComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The binding is dropped before the presenter is stopped. Pending WhatsApp state is then
        // reset so a later view starts clean.
        presenter.onViewStopped()
        isLoginWithWhatsAppFlow = false
        verificationCode = ""
        shouldRegister = false
    }

    override fun showLoader() {
        // The loader and the form container are always toggled opposite each other.
        binding.loader.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
    }

    override fun hideLoader() {
        binding.loader.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
    }

    override fun setUserInformation(
        country: String?,
        countryCode: String?,
        countryIso: String?
    ) {
        // The flag and the name are joined by two spaces. onPickerItemSelected splits titles on
        // that same separator to recover the country name.
        val countryNameWithFlag: String = countryIso?.toFlagEmoji() + "  " + country
        binding.country.editText?.setText(countryNameWithFlag)
        binding.countryCode.editText?.setText(countryCode)

        // The watcher formats typed digits for the countryIso region and is stored so a later
        // country pick can replace it.
        phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher(countryIso)
        binding.phoneNumber.editText?.addTextChangedListener(phoneNumberFormattingTextWatcher)
    }

    override fun setUserPhoneNumber(phoneNumber: String?) {
        binding.phoneNumber.editText?.setText(phoneNumber)
        phoneNumber?.let { binding.phoneNumber.requestFocus(it.length) }
    }

    /**
     * Uses the phoneNumber field, which holds the confirmed number or a pending WhatsApp one, not
     * a value from the form.
     */
    override fun openOTPScreen(otpSessionUuid: String, isUserRegistered: Boolean) {
        addFragment(OtpFragment
            .newInstance(phoneNumber, otpSessionUuid, isUserRegistered))
    }

    override fun openHomeScreen() {
        val intent = Intent(context, LauncherActivity::class.java)
        // Together these flags clear the task so the launcher becomes its only activity. The
        // fragment's own activity is then finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        lifecycleActivity?.finish()
    }

    override fun openBlockedScreen(phone: String) {
        val intent = Intent(context, LoginBlockedActivity::class.java)
        // The blocked phone is passed under the extra key "PHONE".
        intent.putExtra("PHONE", phone)
        startActivity(intent)
    }

    override fun openReferralsScreen(
        phoneNumber: String,
        response: String
    ) {
        addFragment(ReferralFragment.newInstance(phoneNumber, response), false)
    }

    override fun openCompleteRegistrationScreen(phoneNumber: String, response: String) {
        EditProfileActivity.openCompleteRegistrationFlow(
            context, response, phoneNumber, ""
        )
        // The authentication host is finished after handing off, so back does not return to this
        // form.
        lifecycleActivity?.finish()
    }

    override fun onPickerItemSelected(selectedItem: SearchablePickerItem?) {
        selectedItem?.let {
            // For example, a title like "<flag>  Germany" splits into the name at index 1. A title
            // without the two-space separator makes index 1 throw IndexOutOfBoundsException.
            val countryName = it.title.split("  ")[1]

            binding.country.editText?.setText(selectedItem.title)
            // The number is cleared because the prefix and formatting region change with the
            // country.
            binding.phoneNumber.editText?.setText("")

            // The presenter's code serves both as the key for the dial-prefix lookup and,
            // uppercased, as the formatting region. If either lookup gives null, the prefix field
            // is set to an empty string.
            val countryCode = presenter.getCountryCode(countryName)
            binding.countryCode.editText?.setText(
                countryCode?.let { code ->
                    CountryIsoToPhonePrefix.getPhonePrefix(code) ?: ""
                } ?: ""
            )

            // The watcher is swapped only if setUserInformation already installed one. The old one
            // is removed first so two watchers never format the same field.
            phoneNumberFormattingTextWatcher?.let {
                binding.phoneNumber.editText?.removeTextChangedListener(it)
                phoneNumberFormattingTextWatcher =
                    PhoneNumberFormattingTextWatcher(countryCode?.uppercase().toString())
                binding.phoneNumber.editText?.addTextChangedListener(
                    phoneNumberFormattingTextWatcher
                )
            }
        }
    }

    override fun loginUserWithWhatsApp(
        phoneNumber: String,
        verificationCode: String,
        shouldRegister: Boolean
    ) {
        // A link that reaches the shown screen (singleTask, onNewIntent) logs in at once. Otherwise
        // the request is recorded and runs in onViewCreated, once the view and binding exist.
        if (_binding != null) {
            presenter.loginUserWithWhatsApp(phoneNumber, verificationCode, shouldRegister)
            return
        }
        // No view exists yet, so the request waits in these fields until onViewCreated replays it.
        isLoginWithWhatsAppFlow = true
        this.phoneNumber = phoneNumber
        this.verificationCode = verificationCode
        this.shouldRegister = shouldRegister
    }

    override fun getGAName(): String {
        // A fixed screen name returned to the base fragment.
        return "Phone Authentication Screen"
    }
}
