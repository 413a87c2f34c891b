package mobi.ixtevan.raylibrary.customviews.votecommentview.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsContract
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion

/**
 * Up and down vote buttons with the score between them, and a reply button, under a feed post, a
 * discussion or a comment. Votes go through VotesController, which calls back setVotesCount and
 * updateUiState.
 */
class VoteCommentView : LinearLayout {

    private lateinit var ivVoteUp: ImageView
    private lateinit var ivVoteDown: ImageView
    private lateinit var tvVotesCount: TextView
    private lateinit var btnReply: TextView
    private lateinit var controller: VotesController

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
        inflate(context, R.layout.view_vote_comment, this)
        ivVoteUp = findViewById<ImageView>(R.id.ivVoteUp)!!
        ivVoteDown = findViewById<ImageView>(R.id.ivVoteDown)!!
        tvVotesCount = findViewById<TextView>(R.id.tvVotesCount)!!
        btnReply = findViewById<TextView>(R.id.btnReply)!!
        controller = VotesController(this)
        ivVoteUp.setOnClickListener { controller.onVoteUpClicked() }
        ivVoteDown.setOnClickListener { controller.onVoteDownClicked() }
    }

    /**
     * Votes on the feed post itself when commentId is null, else on that comment of the post.
     */
    fun setContentForFeedMode(apiView: BaseApiView, feed: Feed, commentId: Int?, notifyVotesChanges: Boolean, hideReplyButton: Boolean) {
        showVotes(true)
        showReply(!hideReplyButton)
        controller.setUpController(apiView, feed, feed.id, commentId, feed.score, feed.userVote, notifyVotesChanges, feed.isLocked)
    }

    fun setContentForDiscussionMode(apiView: BaseApiView, discussion: Discussion, notifyVotesChanges: Boolean) {
        showVotes(true)
        showReply(true)
        controller.setUpController(apiView, discussion, discussion.id, null, discussion.score, discussion.userVote, notifyVotesChanges, discussion.isLocked)
    }

    /**
     * A comment's vote is sent for the post the comments screen shows, with the comment's id.
     * hideVotes leaves only the reply button (comments under a post of the non-threaded feed).
     */
    fun setContentForCommentMode(presenter: CommentsContract.Presenter, comment: Comment, isPostLocked: Boolean, hideReplyButton: Boolean, hideVotes: Boolean) {
        showVotes(!hideVotes)
        showReply(!hideReplyButton)
        controller.setUpController(presenter.view, comment, presenter.modelId, comment.id, comment.score, comment.userVote, false, isPostLocked)
    }

    fun onReplyClicked(runnable: Runnable) {
        btnReply.setOnClickListener { runnable.run() }
    }

    fun setVotesCount(count: Int) {
        tvVotesCount.text = count.toString()
    }

    /**
     * The arrow of the user's current vote is drawn in the app colour, the other in grey.
     */
    fun updateUiState(state: VotesController.STATE) {
        val active = ContextCompat.getColor(context, R.color.vote_comment_active)
        val inactive = ContextCompat.getColor(context, R.color.vote_comment_inactive)
        ivVoteUp.setColorFilter(if (state == VotesController.STATE.UP_VOTED) active else inactive)
        ivVoteDown.setColorFilter(if (state == VotesController.STATE.DOWN_VOTED) active else inactive)
        tvVotesCount.setTextColor(if (state == VotesController.STATE.NEUTRAL) inactive else active)
    }

    private fun showVotes(show: Boolean) {
        val visibility = if (show) VISIBLE else GONE
        ivVoteUp.visibility = visibility
        tvVotesCount.visibility = visibility
        ivVoteDown.visibility = visibility
    }

    private fun showReply(show: Boolean) {
        btnReply.visibility = if (show) VISIBLE else GONE
    }
}
