/*
 * Renders a flat list that mixes month-header strings with Recent rows, plus a loader row, inside
 * a RecyclerView. getItemViewType sorts each dataSet entry by its runtime type, onCreateViewHolder
 * builds the holder for that type, and onBindViewHolder fills it and wires taps to the Callback.
 * The list lives in PaginationAdapter's dataSet, so the order of headers and rows is whatever the
 * caller put there.
 */
package mobi.ixtevan.raylibrary.features.recents.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.features.recents.model.Recent
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsitem.RecentItemView

/**
 * Recents grouped under month headers, as RecentsUtils.sortRecentsByTime builds them: a String is
 * a header, a Recent a row. When the loader row at the end comes into view, the next page is asked
 * for.
 */
class SortedRecentsAdapter(private val callback: Callback) : PaginationAdapter() {

    interface Callback {
        fun onRecentClicked(recent: Recent)
        fun onScrolledToBottom()
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is neither a String nor a Recent is taken for the loader row, so a new
        // kind of item put in the list would be drawn as the loader.
        return when (dataSet[position]) {
            is String -> ITEM_VIEW_TYPE_HEADER
            is Recent -> ITEM_VIEW_TYPE_RECENT
            else -> ITEM_VIEW_TYPE_LOADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_recents_header, parent, false) as TextView)
            // Recent rows are built in code rather than inflated against the parent, so they need
            // explicit layout params to span the list's width.
            ITEM_VIEW_TYPE_RECENT -> RecentViewHolder(RecentItemView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            else -> ListLoaderViewHolder(inflater.inflate(R.layout.item_loader, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        // Any other holder is the loader row: binding it means it has scrolled into view, and the
        // callback fires on every such bind, so the receiver has to cope with repeats.
        when (holder) {
            is HeaderViewHolder -> holder.view.text = item as String
            is RecentViewHolder -> {
                val recent = item as Recent
                holder.view.setContent(recent)
                // The listener captures this bind's recent, so a recycled view reports the row it
                // now shows.
                holder.view.setOnClickListener { callback.onRecentClicked(recent) }
            }
            else -> callback.onScrolledToBottom()
        }
    }

    class HeaderViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    class RecentViewHolder(val view: RecentItemView) : RecyclerView.ViewHolder(view)

    companion object {
        private const val ITEM_VIEW_TYPE_HEADER = 1
        private const val ITEM_VIEW_TYPE_RECENT = 2
        private const val ITEM_VIEW_TYPE_LOADER = 3
    }
}
