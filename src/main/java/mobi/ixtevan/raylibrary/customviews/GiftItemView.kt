/*
 * setContent fills the view from one Gift. The title is always set. The description, image and
 * price are each hidden with setGone when their data is missing or not wanted, and shown again
 * with setVisible otherwise. This way a reused view keeps nothing from a gift it showed earlier.
 */
package mobi.ixtevan.raylibrary.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.databinding.ViewGiftItemBinding
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift
import mobi.ixtevan.raylibrary.utils.setGone
import mobi.ixtevan.raylibrary.utils.setVisible

/**
 * One gift: image, title, description and its price in points. A referral benefit (what a
 * referred user gets) is shown without a price.
 */
class GiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewGiftItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setContent(gift: Gift, isReferralBenefit: Boolean) {
        binding.giftTitle.text = gift.title
        if (gift.description.isNullOrEmpty()) {
            binding.giftDescription.setGone()
        } else {
            binding.giftDescription.setVisible()
            binding.giftDescription.text = gift.description
        }
        if (gift.image.isNullOrEmpty()) {
            binding.giftImage.setGone()
        } else {
            binding.giftImage.setVisible()
            binding.giftImage.setImageUrl(gift.image, R.drawable.icon_gift_placeholder)
        }
        // A referral benefit hides the price whatever priceInPoints holds.
        if (isReferralBenefit) {
            binding.giftPoints.setGone()
        } else {
            binding.giftPoints.setVisible()
            // The first priceInPoints chooses the plural form and the second fills it into the
            // text. For example, prices of 1 and 250 select different wordings under English
            // plural rules.
            binding.giftPoints.text = resources.getQuantityString(
                R.plurals.redeemed_gift_points, gift.priceInPoints, gift.priceInPoints)
        }
    }
}
