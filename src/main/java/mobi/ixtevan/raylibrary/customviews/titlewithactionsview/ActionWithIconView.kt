/*
 * Shows a title, a content text and an optional icon taken from an ActionWithIconViewContent, as a
 * ConstraintLayout that inflates its own layout. Each constructor inflates and attaches the
 * binding before calling init, so setContent can be called any number of times once construction
 * ends.
 */
package mobi.ixtevan.raylibrary.customviews.titlewithactionsview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import mobi.ixtevan.raylibrary.databinding.ViewActionWithIconBinding
import mobi.ixtevan.raylibrary.utils.setGone

class ActionWithIconView : ConstraintLayout {

    /**
     * Assigned in every constructor before init runs.
     */
    private lateinit var binding: ViewActionWithIconBinding

    constructor(context: Context) : super(context) {
        binding = ViewActionWithIconBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewActionWithIconBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = ViewActionWithIconBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    fun init() {

    }

    fun setContent(content: ActionWithIconViewContent) {
        binding.actionTitle.text = content.title
        binding.actionContent.text = content.content
        // Making the icon visible first lets a reused view show it again after an earlier call hid
        // it.
        binding.icon.visibility = View.VISIBLE
        // A URL wins over a resource id: with both set, only the URL is loaded; a null or empty
        // URL falls through.
        if (content.iconUrl.isNullOrEmpty().not()) {
            binding.icon.setImageUrl(content.iconUrl)
        } else if (content.icon != null && content.icon != 0) {
            binding.icon.setImageResource(content.icon)
        } else {
            // Reached when there is no URL and icon is null or 0.
            binding.icon.setGone()
        }
    }

}
