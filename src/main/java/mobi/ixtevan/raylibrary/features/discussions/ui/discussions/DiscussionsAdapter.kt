/*
 * Shows a paged list of discussions, drawing podcast posts with a player view and other
 * discussions with a plain discussion view. It decides each row from the item type, and any item
 * that is not a Discussion becomes the loader row. Binding that loader row is what asks for the
 * next page. It can also insert, replace or remove single discussions in place, matched by id, for
 * changes made elsewhere.
 */
package mobi.ixtevan.raylibrary.features.discussions.ui.discussions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.customviews.podcast.PodcastView
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.features.discussions.ui.customviews.DiscussionView
import mobi.ixtevan.raylibrary.utils.S

/**
 * Discussions (podcast discussions with their player), and a loader row at the end while more
 * pages exist.
 */
class DiscussionsAdapter(
    private val apiView: BaseApiView,
    private val callback: Callback
) : PaginationAdapter() {

    interface Callback : DiscussionView.Callback {
        fun onScrolledToBottom()
    }

    /**
     * The podcast check must come first, because a podcast post is also a Discussion; with the two
     * branches swapped, the podcast type would never be returned.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataSet[position]
        return when {
            item is Discussion && item.isPodcastPost() -> ITEM_VIEW_TYPE_PODCAST
            item is Discussion -> ITEM_VIEW_TYPE_DISCUSSION
            else -> ITEM_VIEW_TYPE_LOADER
        }
    }

    /**
     * Views built in code carry no layout params, so each gets full width and content height; a
     * new params object is made per call, so no two rows share one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return when (viewType) {
            ITEM_VIEW_TYPE_DISCUSSION -> DiscussionViewHolder(DiscussionView(parent.context).apply { this.layoutParams = layoutParams })
            ITEM_VIEW_TYPE_PODCAST -> PodcastViewHolder(PodcastView(parent.context).apply { this.layoutParams = layoutParams })
            else -> ListLoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loader, parent, false))
        }
    }

    /**
     * The casts rely on getItemViewType having picked the holder from the same item, so a holder's
     * type always matches the item at its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        when (holder) {
            is DiscussionViewHolder -> holder.view.setContent(apiView, item as Discussion, callback, S.prefs.userProfile)
            is PodcastViewHolder -> {
                // Both listeners are set again on every bind so that a recycled holder reports the
                // discussion it now shows, not the one it showed before.
                val discussion = item as Discussion
                holder.view.setDiscussion(apiView, discussion, S.prefs.userProfile)
                holder.view.onReplyClicked { callback.onDiscussionReplyClicked(discussion) }
                holder.view.setOnClickListener { callback.onDiscussionSelected(discussion) }
            }
            else -> callback.onScrolledToBottom()
        }
    }

    /**
     * New discussions go to the top, ahead of the loaded pages and any loader row.
     */
    fun addDiscussionToList(discussion: Discussion) {
        dataSet.add(0, discussion)
        notifyItemInserted(0)
    }

    /**
     * A discussion not in the list, for example one on a page not loaded yet, is ignored;
     * otherwise its row is replaced and rebound.
     */
    fun updateDiscussion(discussion: Discussion) {
        val index = dataSet.indexOfFirst { it is Discussion && it.id == discussion.id }
        if (index != -1) {
            dataSet[index] = discussion
            notifyItemChanged(index)
        }
    }

    /**
     * Removing an id that is not present does nothing; only the first match is removed.
     */
    fun deleteDiscussionFromList(discussionId: Int) {
        val index = dataSet.indexOfFirst { it is Discussion && it.id == discussionId }
        if (index != -1) {
            dataSet.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Only discussions count, so a list holding just the loader row is empty.
     */
    fun isListEmpty() = dataSet.none { it is Discussion }

    class DiscussionViewHolder(val view: DiscussionView) : RecyclerView.ViewHolder(view)

    class PodcastViewHolder(val view: PodcastView) : RecyclerView.ViewHolder(view)

    companion object {
        private const val ITEM_VIEW_TYPE_DISCUSSION = 1
        private const val ITEM_VIEW_TYPE_PODCAST = 2
        private const val ITEM_VIEW_TYPE_LOADER = 3
    }
}
