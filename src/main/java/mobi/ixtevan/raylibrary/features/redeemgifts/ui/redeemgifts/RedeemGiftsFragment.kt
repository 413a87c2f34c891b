/*
 * Shows the user's referral code and points balance and lists gifts that can be bought with those
 * points, with a history screen reachable from the toolbar. The injected presenter drives the
 * screen by calling the View methods here, and the fragment reports its lifecycle back through
 * onViewAttached, onViewStarted and onViewStopped. The balance passed to setPointsBalance is kept
 * in referralPoints and checked when a gift is tapped. A confirmed redemption calls
 * presenter.redeemGift and shows the loader, which stays until the presenter calls either
 * showSuccessfullyRedeemedGift or showErrorRedeemingGift.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import javax.inject.Inject

import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.customviews.GiftItemView
import mobi.ixtevan.raylibrary.databinding.FragmentRedeemGiftsBinding
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.RedeemGiftsActivity
import mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts.RedeemedGiftsFragment
import mobi.ixtevan.raylibrary.utils.DialogUtils
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

class RedeemGiftsFragment: BaseFragment(), RedeemGiftsContract.View {
    @Inject
    lateinit var presenter: RedeemGiftsContract.Presenter
    private var _binding: FragmentRedeemGiftsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! on a null backing field.
     */
    private val binding: FragmentRedeemGiftsBinding
        get() = _binding!!
    override fun toolbarConfig(): ToolbarConfig {
        return ToolbarConfig(getString(R.string.redeem_gifts), RayToolbar.Type.SUB, true)
    }
    companion object {
        private const val REFERRAL_CODE = "REFERRAL_CODE"
    }

    private var referralPoints: Int = 0

    override fun getGAName(): String {
        return "Redeem Gifts Screen"
    }

    override fun onAttach(context: Context) {
        (requireActivity() as RedeemGiftsActivity).redeemGiftsComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRedeemGiftsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setRightButton(R.drawable.icon_history) {
            addFragment(RedeemedGiftsFragment())
        }

        binding.copyIcon.setOnClickListener {
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // The clip label is a fixed constant, and the copied text is whatever the referral
            // code field currently shows.
            val clip = ClipData.newPlainText(REFERRAL_CODE, binding.referralCode.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, R.string.code_copied, Toast.LENGTH_LONG).show()
        }

        binding.shareIcon.setOnClickListener {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            // The four format arguments fill the share string resource's placeholders in order:
            // domain name, referral code, Play Store URL and App Store URL.
            sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    getString(
                        R.string.referral__share_string,
                        DomainManager.getActiveDomain().name,
                        binding.referralCode.text,
                        presenter.getplayStoreUrl(),
                        presenter.getAppStoreUrl()
                    )
            )
            sharingIntent.type = "text/plain"
            startActivity(Intent.createChooser(sharingIntent, null))
        }

        // Called only after the binding is inflated and the listeners are set, so presenter
        // callbacks made from here can safely use the binding.
        presenter.onViewStarted()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding before onViewStopped means any View callback the presenter makes
        // after this point would throw on the binding getter.
        _binding = null
        presenter.onViewStopped()
    }

    override fun setReferralCode(referralCode: String?) {
        binding.referralCode.setText(referralCode)
    }

    override fun setPointsBalance(pointsBalance: Int) {
        // A balance of -1 is shown as a dash rather than as a number.
        val spannableTotalPoints = if (pointsBalance == -1) {
            SpannableString("-")
        } else {
            SpannableString(pointsBalance.toString())
        }

        // Longer numbers get a smaller scale to fit: 1250 has 4 characters and gets 3.0x, 250 gets
        // 4.0x, and 50 or "-" gets 4.5x.
        if(spannableTotalPoints.length > 3) {
            spannableTotalPoints.setSpan(RelativeSizeSpan(3.0f), 0, spannableTotalPoints.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if(spannableTotalPoints.length > 2) {
            spannableTotalPoints.setSpan(RelativeSizeSpan(4.0f), 0, spannableTotalPoints.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }else {
            spannableTotalPoints.setSpan(RelativeSizeSpan(4.5f), 0, spannableTotalPoints.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        spannableTotalPoints.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_app)), 0, spannableTotalPoints.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableTotalPoints.setSpan(StyleSpan(Typeface.BOLD), 0, spannableTotalPoints.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.redeemablePoints.text = spannableTotalPoints

        // Only a balance of exactly 1 takes the singular label, so 0 and -1 use the plural. The
        // label is appended after the spans were set, so it keeps normal size and colour.
        if (pointsBalance == 1) {
            binding.redeemablePoints.append("\n" + resources.getString(R.string.point_capital))
        } else {
            binding.redeemablePoints.append("\n" + resources.getString(R.string.points_capital))
        }
        // Stored for the affordability check on gift taps. It stays 0 until the first call, and -1
        // refuses every gift priced at zero or more.
        referralPoints = pointsBalance
    }

    override fun displayGifts(gifts: List<Gift>) {
        // Old item views are removed first so that repeated calls replace the list instead of
        // adding to it.
        binding.giftsList.removeAllViews()
        binding.giftsLoader.visibility = View.GONE
        if (gifts.isNotEmpty()) {
            binding.giftsList.visibility = View.VISIBLE
            binding.emptyGiftsState.visibility = View.GONE
            for (gift in gifts) {
                val giftItemView = GiftItemView(requireContext())
                giftItemView.setContent(gift, false)
                giftItemView.setOnClickListener {
                    // The check uses the last balance the presenter supplied, not a fresh value
                    // fetched from anywhere.
                    if (referralPoints < gift.priceInPoints) {
                        DialogUtils.showMessage(context, getString(R.string.referrals__not_enough_points))
                    } else {
                        DialogUtils.showConfirmationWithNegativeBtnDialog(context, gift.title,
                            getString(R.string.referrals__confirm_redeem), getString(R.string.redeem), {
                            presenter.redeemGift(gift)
                            // Hides the content behind the loader until the presenter reports
                            // success or failure.
                            setContentLoading()
                        }, getString(R.string.cancel), null)
                    }
                }
                binding.giftsList.addView(giftItemView)
            }
        } else {
            binding.giftsList.visibility = View.GONE
            binding.emptyGiftsState.visibility = View.VISIBLE
        }
    }

    override fun setContentLoading() {
        binding.loader.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
    }

    override fun showSuccessfullyRedeemedGift() {
        addFragment(RedeemedGiftsFragment())
        // Asks the presenter to refresh the referral profile after a redemption, while the history
        // fragment opens on top.
        presenter.updateReferralProfile()
        binding.loader.visibility = View.GONE
        binding.container.visibility = View.VISIBLE

        Toast.makeText(context, R.string.successfully_redeemed_gift, Toast.LENGTH_LONG).show()
    }

    override fun showErrorRedeemingGift() {
        // Undoes the setContentLoading made when the redemption was confirmed.
        binding.loader.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        DialogUtils.showMessage(context, getString(R.string.error_redeeming_gift))
    }
}
