package mobi.ixtevan.raylibrary.features.recents.ui.recents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.listloader.ListLoaderViewHolder
import mobi.ixtevan.raylibrary.common.pagination.PaginationAdapter
import mobi.ixtevan.raylibrary.customviews.podcast.PodcastView
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.features.recents.ui.customviews.recentsfeed.FeedPostView
import mobi.ixtevan.raylibrary.utils.S

/**
 * The feed list: posts (podcast posts with their player), and a loader row at the end while more
 * pages exist. Posts are matched by id when they are updated or deleted from elsewhere.
 */
class RecentsFeedAdapter(
    private val apiView: BaseApiView,
    private val callback: FeedPostView.CallBack
) : PaginationAdapter() {

    private var isMyPostsMode = false
    private var isOtherPostsMode = false

    /**
     * The user's own posts: no follow buttons.
     */
    fun setIsMyPostsMode(isMyPostsMode: Boolean) {
        this.isMyPostsMode = isMyPostsMode
    }

    /**
     * One other user's posts: the header follows that user, so the posts show no follow buttons.
     */
    fun setIsOtherPostsMode(isOtherPostsMode: Boolean) {
        this.isOtherPostsMode = isOtherPostsMode
    }

    override fun getItemViewType(position: Int): Int {
        val item = dataSet[position]
        return when {
            item is Feed && item.isPodcastPost -> ITEM_VIEW_TYPE_PODCAST
            item is Feed -> ITEM_VIEW_TYPE_POST
            else -> ITEM_VIEW_TYPE_LOADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return when (viewType) {
            ITEM_VIEW_TYPE_POST -> FeedPostViewHolder(FeedPostView(parent.context).apply { this.layoutParams = layoutParams })
            ITEM_VIEW_TYPE_PODCAST -> PodcastViewHolder(PodcastView(parent.context).apply { this.layoutParams = layoutParams })
            else -> ListLoaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_loader, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        if (item !is Feed) return
        when (holder) {
            is FeedPostViewHolder -> holder.view.setContent(
                apiView, item, callback, S.prefs.userProfile, !isMyPostsMode && !isOtherPostsMode)
            is PodcastViewHolder -> holder.view.setFeed(apiView, item, callback, S.prefs.userProfile)
        }
    }

    fun isListEmpty() = dataSet.none { it is Feed }

    /**
     * A new post goes to the top.
     */
    fun addFeedToList(feed: Feed) {
        dataSet.add(0, feed)
        notifyItemInserted(0)
    }

    /**
     * Replaces the post with the same id. The author's follow state is copied to the author's
     * other posts, so following from one post updates them all.
     */
    fun updateFeed(feed: Feed) {
        val index = dataSet.indexOfFirst { it is Feed && it.id == feed.id }
        if (index != -1) {
            dataSet[index] = feed
            notifyItemChanged(index)
        }
        val author = feed.postedBy ?: return
        dataSet.forEachIndexed { i, item ->
            if (i != index && item is Feed && item.postedBy != null && item.postedBy.userId == author.userId
                && item.postedBy.feedFollow?.followState != author.feedFollow?.followState) {
                item.postedBy.feedFollow = author.feedFollow
                notifyItemChanged(i)
            }
        }
    }

    fun updateAllFeeds(feeds: List<Feed>) {
        feeds.forEach { updateFeed(it) }
    }

    fun deleteFeedFromList(feedId: Int) {
        val index = dataSet.indexOfFirst { it is Feed && it.id == feedId }
        if (index != -1) {
            dataSet.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    class FeedPostViewHolder(val view: FeedPostView) : RecyclerView.ViewHolder(view)

    class PodcastViewHolder(val view: PodcastView) : RecyclerView.ViewHolder(view)

    companion object {
        private const val ITEM_VIEW_TYPE_POST = 1
        private const val ITEM_VIEW_TYPE_PODCAST = 2
        private const val ITEM_VIEW_TYPE_LOADER = 3
    }
}
