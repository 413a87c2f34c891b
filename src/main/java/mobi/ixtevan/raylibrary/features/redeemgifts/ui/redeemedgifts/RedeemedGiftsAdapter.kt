/*
 * Turns the paging data set into rows. Each Gift gets its title, a plural points label and its
 * formatted redemption date. Any other item becomes a loader row.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemedgifts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.databinding.ViewRedeemedGiftBinding
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift
import mobi.ixtevan.raylibrary.utils.date.StringDateConverter

/**
 * Redeemed gifts, with a loader row at the end while more pages exist. Binding that row asks the
 * callback for the next page.
 */
class RedeemedGiftsAdapter(private val callback: Callback) : PaginationAdapter() {

    override fun getItemViewType(position: Int): Int {
        // Anything that isn't a Gift, such as a loader placeholder, gets the loader type.
        return if (dataSet[position] is Gift) ITEM_VIEW_TYPE_GIFT else ITEM_VIEW_TYPE_LOADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_GIFT) {
            RedeemedGiftViewHolder(ViewRedeemedGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            ListLoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loader, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RedeemedGiftViewHolder) {
            // The cast holds because this holder is only created for the gift view type, which
            // getItemViewType gives to Gift items alone.
            val gift = dataSet[position] as Gift
            val context = holder.binding.root.context
            holder.binding.giftTitle.text = gift.title
            // getQuantityString picks the plural form from the price and formats the price into
            // it. For example, in English, 1 gives the singular form and 5 the plural one.
            holder.binding.giftPoints.text = context.resources.getQuantityString(
                R.plurals.redeemed_gift_points, gift.priceInPoints, gift.priceInPoints)
            holder.binding.redeemedAt.text = StringDateConverter.formatDateFromApi(gift.redeemedAt)
        } else {
            // RecyclerView binds the loader row again each time it scrolls back into view, so this
            // can fire several times for one page. The receiver has to ignore calls while a page
            // is loading.
            callback.onScrolledToBottom()
        }
    }

    interface Callback {
        fun onScrolledToBottom()
    }

    class RedeemedGiftViewHolder(val binding: ViewRedeemedGiftBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The two values only need to differ from each other.
         */
        private const val ITEM_VIEW_TYPE_GIFT = 0
        private const val ITEM_VIEW_TYPE_LOADER = 1
    }
}
