/*
 * Lays out one RecyclerView list: an optional header at position 0, then the comments list at
 * positions shifted by headerCount(), then one loader row while hasMore is true. comments mixes
 * Comment rows and CommentReplies rows in display order, with depth giving the nesting. Every
 * change maps a list index to an adapter position by adding headerCount(), and sends the matching
 * fine-grained notify call. Binding the loader row is what asks the callback for the next page.
 */
package mobi.ixtevan.raylibrary.features.comments.ui.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.customviews.votecommentview.ui.VoteCommentView
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.model.CommentReplies
import mobi.ixtevan.raylibrary.features.comments.ui.customviews.CommentView
import mobi.ixtevan.raylibrary.features.comments.utils.CommentsUtils
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.features.discussions.ui.customviews.DiscussionView
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsfeed.FeedPostView
import mobi.ixtevan.raylibrary.utils.S

/**
 * The post (or discussion) on top, then its flattened comments with their "more replies" rows,
 * then a loader row while more pages exist.
 */
class CommentsAdapter(
    private val presenter: CommentsContract.Presenter,
    private val apiView: BaseApiView,
    private val callback: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callback : CommentView.Callback, FeedPostView.CallBack, DiscussionView.Callback {
        fun onMoreRepliesClicked(replies: CommentReplies)
        fun onScrolledToBottom()
    }

    /**
     * Expected to be a Feed or a Discussion; any other object gets the loader view type.
     */
    private var header: Any? = null
    /**
     * Holds Comment and CommentReplies objects only; getItemViewType and onBindViewHolder cast on
     * that basis.
     */
    private val comments = ArrayList<Any>()
    private var hasMore = false

    fun setHeader(header: Any) {
        val hadHeader = this.header != null
        this.header = header
        // The first header shifts every row down one, so it is an insert; a later one just redraws
        // row 0.
        if (hadHeader) notifyItemChanged(0) else notifyItemInserted(0)
    }

    private fun headerCount() = if (header != null) 1 else 0

    fun setComments(items: List<Any>, hasMore: Boolean) {
        comments.clear()
        comments.addAll(items)
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    /**
     * The old loader row sits right after the last comment, so it is removed first. The new items
     * and a fresh loader are then inserted from that same position. Example: header, 20 comments
     * and a loader at 21. Adding 10 with hasMore true removes 21 and inserts 11 rows at 21, for 32
     * rows in all.
     */
    fun addComments(items: List<Any>, hasMore: Boolean) {
        val hadLoader = this.hasMore
        val start = headerCount() + comments.size
        if (hadLoader) notifyItemRemoved(start)
        comments.addAll(items)
        this.hasMore = hasMore
        notifyItemRangeInserted(start, items.size + if (hasMore) 1 else 0)
    }

    fun replaceMoreRepliesRow(replies: CommentReplies, items: List<Any>) {
        // indexOf uses data-class equality, so a row matches when its id, text, nextPage and depth
        // are all equal. If the row is already gone, nothing changes.
        val index = comments.indexOf(replies)
        if (index == -1) return
        comments.removeAt(index)
        comments.addAll(index, items)
        notifyItemRemoved(headerCount() + index)
        notifyItemRangeInserted(headerCount() + index, items.size)
    }

    /**
     * A reply goes after its parent's last shown descendant; a comment on the post goes first.
     */
    fun addComment(comment: Comment, parentId: Int?) {
        // Example: the parent is at index 2 with depth 0, index 3 is a depth-1 reply, index 4 a
        // depth-1 "more replies" row and index 5 a depth-0 comment. The scan stops at 5, so the
        // reply lands there. If the parent is not shown, index stays 0 and the reply goes first.
        var index = 0
        if (parentId != null) {
            val parentIndex = comments.indexOfFirst { it is Comment && it.id == parentId }
            if (parentIndex != -1) {
                val parentDepth = (comments[parentIndex] as Comment).depth
                index = parentIndex + 1
                while (index < comments.size && depthOf(comments[index]) > parentDepth) index++
            }
        }
        comments.add(index, comment)
        notifyItemInserted(headerCount() + index)
    }

    /**
     * CommentReplies rows count in the scan, so a reply goes below its parent's "more replies" row
     * too.
     */
    private fun depthOf(item: Any) = when (item) {
        is Comment -> item.depth
        is CommentReplies -> item.depth
        else -> 0
    }

    /**
     * Matched by id. A comment that is not shown is ignored.
     */
    fun updateComment(comment: Comment) {
        val index = comments.indexOfFirst { it is Comment && it.id == comment.id }
        if (index != -1) {
            comments[index] = comment
            notifyItemChanged(headerCount() + index)
        }
    }

    /**
     * The adapter position of the comment, or -1 when it is not shown.
     */
    fun positionOf(commentId: Int): Int {
        val index = comments.indexOfFirst { it is Comment && it.id == commentId }
        return if (index == -1) -1 else headerCount() + index
    }

    /**
     * The loader row adds one to the count only while more pages exist.
     */
    override fun getItemCount() = headerCount() + comments.size + if (hasMore) 1 else 0

    override fun getItemViewType(position: Int): Int {
        if (position < headerCount()) {
            return when (val header = header) {
                is Feed -> TYPE_FEED
                is Discussion -> TYPE_DISCUSSION
                else -> TYPE_LOADER
            }
        }
        val index = position - headerCount()
        // Past the last comment only the loader row can remain.
        if (index >= comments.size) return TYPE_LOADER
        return if (comments[index] is Comment) TYPE_COMMENT else TYPE_MORE_REPLIES
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val matchWidth = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return when (viewType) {
            TYPE_FEED -> FeedViewHolder(FeedPostView(context).apply { layoutParams = matchWidth })
            TYPE_DISCUSSION -> DiscussionViewHolder(DiscussionView(context).apply { layoutParams = matchWidth })
            TYPE_COMMENT -> CommentViewHolder(CommentView(context).apply { layoutParams = matchWidth })
            // Inflated against the parent so the TextView gets RecyclerView layout params, which
            // are MarginLayoutParams and allow the cast in onBindViewHolder.
            TYPE_MORE_REPLIES -> MoreRepliesViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_more_replies, parent, false) as TextView)
            else -> ListLoaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loader, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read on every bind, so rows show the profile as it is now.
        val currentUser = S.prefs.userProfile
        when (holder) {
            is FeedViewHolder -> holder.view.setContent(apiView, header as Feed, callback, currentUser,
                showFollowButton = false, notifyVotesChanges = true)
            is DiscussionViewHolder -> holder.view.setContent(apiView, header as Discussion, callback, currentUser,
                notifyVotesChanges = true)
            is CommentViewHolder -> {
                val comment = comments[position - headerCount()] as Comment
                holder.view.setContent(presenter, comment, callback, currentUser, presenter.isPostLocked(),
                    presenter.isPostLocked(), presenter.userCanModeratePost(), presenter.isFeedMode())
                // If the comment view has no vote_comment_view, the reply action is simply not
                // wired.
                holder.view.findViewById<VoteCommentView>(R.id.vote_comment_view)
                    ?.onReplyClicked { presenter.onReplyClicked(comment) }
            }
            is MoreRepliesViewHolder -> {
                val replies = comments[position - headerCount()] as CommentReplies
                holder.view.text = replies.text
                val layoutParams = holder.view.layoutParams as ViewGroup.MarginLayoutParams
                // The indent is scaled by density, treating INDENT_PER_DEPTH as dp. For example,
                // depth 2 on a 3.0-density screen gives 6 × INDENT_PER_DEPTH pixels.
                layoutParams.marginStart = (INDENT_PER_DEPTH * replies.depth * holder.view.resources.displayMetrics.density).toInt()
                // Set back on the view so the recycled row takes the new margin.
                holder.view.layoutParams = layoutParams
                holder.view.setOnClickListener { callback.onMoreRepliesClicked(replies) }
            }
            else -> callback.onScrolledToBottom()
        }
    }

    class FeedViewHolder(val view: FeedPostView) : RecyclerView.ViewHolder(view)
    class DiscussionViewHolder(val view: DiscussionView) : RecyclerView.ViewHolder(view)
    class CommentViewHolder(val view: CommentView) : RecyclerView.ViewHolder(view)
    class MoreRepliesViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    companion object {
        private const val TYPE_FEED = 1
        private const val TYPE_DISCUSSION = 2
        private const val TYPE_COMMENT = 3
        private const val TYPE_MORE_REPLIES = 4
        private const val TYPE_LOADER = 5

        /**
         * The same indent per level as CommentView uses for the comment rows.
         */
        private const val INDENT_PER_DEPTH = CommentsUtils.SPACE_BETWEEN_THREAD_LEVELS
    }
}
