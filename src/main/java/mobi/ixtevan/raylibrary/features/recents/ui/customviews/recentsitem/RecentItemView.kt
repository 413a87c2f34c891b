/*
 * Fills a row layout from a Recent: setContent writes the title, a reformatted date and an icon
 * picked from the active domain's features. The binding is inflated once in init, attached to this
 * layout, and reused for every bind.
 */
package mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.databinding.ViewRecentItemBinding
import mobi.ixtevan.raylibrary.features.recents.model.Recent
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter
import mobi.ixtevan.raylibrary.utils.features.FeaturesHandler

/**
 * One recent: its feature's icon, its title and its date ("Ongoing" while it has none).
 */
class RecentItemView : LinearLayout {

    private lateinit var binding: ViewRecentItemBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        binding = ViewRecentItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Every part of the row is written on each call, so a recycled row keeps nothing from its
     * previous recent.
     */
    fun setContent(recent: Recent) {
        binding.title.text = recent.title
        binding.time.text = if (recent.time.isNullOrEmpty()) {
            context.getString(R.string.ongoing)
        } else {
            // Converts the API date string from API_DATE_FORMAT into DATE_FORMAT.
            StringDateConverter.changeFormat(recent.time, StringDateConverter.API_DATE_FORMAT, DATE_FORMAT)
        }
        // The feature's own icon URL wins over the bundled icon; an unknown feature keeps the
        // placeholder.
        val feature = DomainManager.getActiveDomain().getFeatureByID(recent.featureId.toString())
        when {
            feature == null -> binding.icon.setImageResource(R.drawable.social_recent_placeholder)
            !feature.icon.isNullOrEmpty() -> binding.icon.setImageUrl(feature.icon)
            else -> {
                val icon = FeaturesHandler.getFeatureIcon(feature)
                // A result of 0 is treated as no bundled icon and falls back to the placeholder.
                binding.icon.setImageResource(if (icon != 0) icon else R.drawable.social_recent_placeholder)
            }
        }
    }

    companion object {
        /**
         * Two-digit day, abbreviated month name and four-digit year.
         */
        private const val DATE_FORMAT = "dd MMM yyyy"
    }
}
