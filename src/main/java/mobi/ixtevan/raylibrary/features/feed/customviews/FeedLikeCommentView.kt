package mobi.ixtevan.raylibrary.features.feed.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed

/**
 * Like and comment counters of a post in the non-threaded feed style. A tap on the like counter
 * toggles the user's like through FeedLikeCommentController; the comment counter runs the action
 * given to onCommentClicked.
 */
class FeedLikeCommentView : LinearLayout {

    private lateinit var tvLikes: TextView
    private lateinit var tvComments: TextView
    private lateinit var controller: FeedLikeCommentController

    constructor(context: Context) : super(context) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView()
    }

    private fun setupView() {
        inflate(context, R.layout.view_feed_like_comment, this)
        tvLikes = findViewById<TextView>(R.id.tvLikes)!!
        tvComments = findViewById<TextView>(R.id.tvComments)!!
        controller = FeedLikeCommentController(this)
        tvLikes.setOnClickListener { controller.onLikeClicked() }
    }

    /**
     * Shows the feed's likes and comments. Must run before the like counter is tapped, because the
     * controller needs the feed and the api view.
     */
    fun setContent(apiView: BaseApiView, feed: Feed, notifyVotesChanges: Boolean, isPostLocked: Boolean) {
        controller.setupController(apiView, feed, notifyVotesChanges, isPostLocked)
    }

    fun onCommentClicked(runnable: Runnable) {
        tvComments.setOnClickListener { runnable.run() }
    }

    /**
     * A liked post shows its counter in the app colour, e.g. "6 likes".
     */
    fun updateLikeUiState(isLiked: Boolean, likesCount: Int) {
        tvLikes.text = resources.getQuantityString(R.plurals.feed_like_comment_likes, likesCount, likesCount)
        tvLikes.isSelected = isLiked
        tvLikes.setTextColor(ContextCompat.getColor(context,
                if (isLiked) R.color.feed_like_comment_active else R.color.feed_like_comment_inactive))
    }

    fun updateCommentsUiState(commentsCount: Int) {
        tvComments.text = resources.getQuantityString(R.plurals.feed_like_comment_comments, commentsCount, commentsCount)
    }
}
