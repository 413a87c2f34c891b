/*
 * Renders one notification as a row with a title, an icon, the message, a relative date, an
 * optional right arrow and a background tint. The view inflates its layout in `init`, and every
 * constructor calls `init`, so `setContent` can always rely on `binding` being set. `setContent`
 * resolves the notification's feature through `NotificationUtils` and picks the icon through a
 * chain of fallbacks. If no feature matches, the row is drawn as a broadcast.
 */
package mobi.ixtevan.raylibrary.features.notifications.ui.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.databinding.ViewNotificationBinding
import mobi.ixtevan.raylibrary.features.notifications.model.Notification
import mobi.ixtevan.raylibrary.features.notifications.utils.NotificationUtils
import mobi.ixtevan.raylibrary.utils.DateTimeHelper
import mobi.ixtevan.raylibrary.utils.features.FeaturesHandler

class NotificationView : LinearLayout {
    private lateinit var binding: ViewNotificationBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Passing `true` attaches the inflated layout to this `LinearLayout`, so the layout's
        // views become this view's children and need no separate `addView`.
        binding = ViewNotificationBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setContent(notification: Notification) {
        val feature = NotificationUtils.getFeatureForNotification(notification)
        if (feature != null) {
            // A null or empty title falls back to the feature's display name. The broadcast branch
            // below follows the same rule with its own string.
            binding.title.text = if (notification.title.isNullOrEmpty())
                feature.displayName
            else
                notification.title
            if (!feature.icon.isNullOrEmpty()) {
                binding.icon.setImageUrl(feature.icon)
            } else {
                // A return value of 0 means no bundled drawable exists for the feature, so the
                // code tries the forms lookup next.
                val featureIcon = FeaturesHandler.getFeatureIcon(feature)
                if (featureIcon != 0) {
                    binding.icon.setImageResource(featureIcon)
                } else {
                    // Only the "forms" family has a further fallback. For any other family with no
                    // URL icon and no drawable, this call leaves the icon unchanged.
                    if (feature.family == "forms") {
                        val formsFeature =
                            DomainManager.getActiveDomain().getFeatureByName("forms")
                        if (formsFeature != null && !formsFeature.icon.isNullOrEmpty()) {
                            binding.icon.setImageUrl(formsFeature.icon)
                        } else {
                            binding.icon.setImageResource(
                                FeaturesHandler.getFeatureIcon(
                                    feature
                                )
                            )
                        }
                    }
                }
            }

            // The arrow shows only when `params` parses as JSON containing `model_id`.
            // `getModelId` returns -1 for null params, invalid JSON and a missing key alike.
            binding.arrowRight.visibility =
                if (notification.params.isNullOrEmpty() || NotificationUtils.getModelId(notification.params) == -1)
                    View.GONE else View.VISIBLE
        } else {
            // No feature was resolved, either because the notification has neither an id nor a
            // name or because the lookup found nothing. The row is then shown as a broadcast with
            // a fixed icon and no arrow.
            binding.title.text =
                if (notification.title.isNullOrEmpty()) context.getString(R.string.broadcast) else notification.title
            binding.icon.setImageResource(R.drawable.icons_broadcast)
            binding.arrowRight.visibility = View.GONE
        }

        binding.description.text = notification.message
        binding.date.text = DateTimeHelper.getLastActionTimeText(notification.createdAt)
        binding.contentContainer.setBackgroundColor(
            if (notification.isRead)
                ContextCompat.getColor(context, R.color.white)
            else {
                // Alpha 12 out of 255 gives roughly 5% opacity, which is a faint tint of the app
                // colour. For example, 0xFF2196F3 becomes 0x0C2196F3.
                getColorWithAlpha(ContextCompat.getColor(context, R.color.color_app), 12)
            }
        )
    }

    /**
     * alpha is absolute, from 0 to 255, not a fraction. The input colour's own alpha is
     * dropped and only its RGB is kept.
     */
    private fun getColorWithAlpha(color: Int, alpha: Int): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)

        return Color.argb(alpha, r, g, b)
    }
}
