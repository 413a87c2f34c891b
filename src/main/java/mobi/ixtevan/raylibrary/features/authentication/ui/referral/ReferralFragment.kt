/*
 * Screen for an optional referral code between phone sign-in and completing registration. The
 * phone number and server reply passed to newInstance are read in onCreate and forwarded unchanged
 * to EditProfileActivity's completion flow. An empty field goes there directly, and a filled one
 * goes to presenter.checkReferralCode; proceedWithRegistration later opens the same flow with a
 * code added. displayGifts fills the gift list the presenter supplies.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.referral

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.EditProfileActivity
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.customviews.GiftItemView
import mobi.ixtevan.raylibrary.databinding.FragmentReferralBinding
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

class ReferralFragment : BaseFragment(), ReferralContract.View  {

    @Inject
    lateinit var presenter: ReferralContract.Presenter

    private var _binding: FragmentReferralBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets _binding back to null.
     */
    private val binding get() = _binding!!

    private lateinit var dispisable: Disposable
    /**
     * Stays null when newInstance received no response, and is then forwarded as null.
     */
    private var response: String? = null
    private var phoneNumber = ""

    override fun getGAName() = "Referral Screen"

    override fun toolbarConfig(): ToolbarConfig {
        return ToolbarConfig(getString(R.string.referral), RayToolbar.Type.SUB, false)
    }

    companion object {
        private const val ARG_USER_PHONE_NUMBER = "ARG_USER_PHONE_NUMBER"
        fun newInstance(phoneNumber: String, response: String?) : ReferralFragment {
            val fragment = ReferralFragment()
            val args = Bundle()
            args.putString(ARG_USER_PHONE_NUMBER, phoneNumber)
            if (response != null) {
                args.putString("ARG_RESPONSE", response)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            phoneNumber = requireArguments().getString(ARG_USER_PHONE_NUMBER).toString()
            response = requireArguments().getString("ARG_RESPONSE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReferralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.referralCode.requestFocus()
        // textChanges emits the current text on subscribe, so the button reads Skip at once for an
        // empty field and switches to Next as soon as anything is typed.
        dispisable = RxTextView.textChanges(binding.referralCode.editText!!).subscribe { charSequences: CharSequence? ->
            binding.btnNext.setText(
                getString(if (charSequences.isNullOrEmpty()) R.string.skip else R.string.next)
            )
        }
        binding.btnNext.setOnClickListener {
            val referralCode = binding.referralCode.editText?.text.toString()
            if (referralCode.isEmpty()) {
                EditProfileActivity.openCompleteRegistrationFlow(context, response, phoneNumber, null)
            } else {
                presenter.checkReferralCode(referralCode)
            }
        }
        presenter.onViewStarted()
    }

    override fun onAttach(context: Context) {
        (requireActivity() as AuthenticationActivity).authComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        presenter.onViewStopped()
        // dispisable is disposed here because its text watcher writes to btnNext through the
        // binding, which is null from this point.
        dispisable.dispose()
    }

    override fun displayGifts(gifts: MutableList<Gift>) {
        // Existing items are removed first so repeated calls do not stack gifts, and the loader is
        // hidden in both the empty and the filled case.
        binding.giftsList.removeAllViews()
        binding.giftsLoader.visibility = View.GONE
        if (gifts.isNotEmpty()) {
            binding.giftsList.visibility = View.VISIBLE
            binding.emptyGiftsState.visibility = View.GONE
            for (gift in gifts) {
                val giftItem = GiftItemView(requireContext())
                giftItem.setContent(gift, true)
                binding.giftsList.addView(giftItem)
            }
        } else {
            binding.giftsList.visibility = View.GONE
            binding.emptyGiftsState.visibility = View.VISIBLE
        }
    }

    override fun proceedWithRegistration(validReferralCode: String) {
        // Same completion flow as skipping, but with the referral code passed as the last
        // argument.
        EditProfileActivity.openCompleteRegistrationFlow(context, response, phoneNumber, validReferralCode)
    }
}
