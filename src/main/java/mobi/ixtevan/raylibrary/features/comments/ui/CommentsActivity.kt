/*
 * Starts one screen for comments and picks its first fragment from the intent extras. The static
 * open, report and openById helpers each write a different set of extras, and createFragment reads
 * them back in a fixed order. The report flag comes first, then a Feed object, then a Discussion
 * object, and last a bare model id. Optional ids travel as extras that are simply left out when
 * null, so the fragments can tell "not given" apart from 0.
 */
package mobi.ixtevan.raylibrary.features.comments.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.RayBaseActivity
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.features.comments.di.CommentsComponent
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsFragment
import mobi.ixtevan.raylibrary.features.comments.ui.reportitems.ReportItemsFragment
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion

/**
 * Hosts the comments of a post or discussion, or the report screen on its own. Its component is
 * built before the base onCreate, so restored fragments can inject from it.
 */
class CommentsActivity : RayBaseActivity() {

    /**
     * Public so hosted fragments can cast the activity and inject themselves from it in their
     * onAttach.
     */
    lateinit var commentsComponent: CommentsComponent

    override fun getContentView(savedInstanceState: Bundle?): Int = R.layout.activity_comments

    override fun toolbarConfig(): Nothing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        commentsComponent = App.getAppComponent().commentsComponent().create()
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager has already restored the fragment, so adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            replaceFragment(createFragment(intent), false, false)
        }
    }

    /**
     * Order matters. A report intent can also carry EXTRA_COMMENT_ID, and the report check coming
     * first keeps it out of the id-based branch. For example, report(context, commentId = 5) leads
     * to ReportItemsFragment.report(null, 5, null).
     */
    private fun createFragment(intent: Intent): Fragment = when {
        // Any of the three ids may be null; report puts in only the ones it was given.
        intent.getBooleanExtra(EXTRA_REPORT, false) -> ReportItemsFragment.report(
            intent.optInt(EXTRA_DISCUSSION_ID), intent.optInt(EXTRA_COMMENT_ID), intent.optInt(EXTRA_FEED_ID))
        // The cast throws if the extra is not a Feed, and only open(context, feed) writes this
        // key.
        intent.hasExtra(EXTRA_FEED) -> CommentsFragment.newInstance(intent.getSerializableExtra(EXTRA_FEED) as Feed)
        // The !! throws when the extra is not a Discussion; hasExtra only proves the key exists.
        intent.hasExtra(EXTRA_DISCUSSION) -> CommentsFragment.newInstance(intent.getParcelableExtra<Discussion>(EXTRA_DISCUSSION)!!)
        else -> CommentsFragment.newInstance(
            intent.getIntExtra(EXTRA_MODEL_ID, -1),
            intent.getBooleanExtra(EXTRA_IS_DISCUSSION, false),
            intent.optInt(EXTRA_COMMENT_ID),
            intent.optInt(EXTRA_PARENT_ID))
    }

    /**
     * getIntExtra alone cannot tell a missing extra from a stored 0, so hasExtra is checked first.
     * A missing key gives null, and a stored 0 gives 0.
     */
    private fun Intent.optInt(name: String): Int? = if (hasExtra(name)) getIntExtra(name, 0) else null

    companion object {
        private const val EXTRA_FEED = "EXTRA_FEED"
        private const val EXTRA_DISCUSSION = "EXTRA_DISCUSSION"
        private const val EXTRA_MODEL_ID = "EXTRA_MODEL_ID"
        private const val EXTRA_IS_DISCUSSION = "EXTRA_IS_DISCUSSION"
        private const val EXTRA_COMMENT_ID = "EXTRA_COMMENT_ID"
        private const val EXTRA_PARENT_ID = "EXTRA_PARENT_ID"
        private const val EXTRA_REPORT = "EXTRA_REPORT"
        private const val EXTRA_DISCUSSION_ID = "EXTRA_DISCUSSION_ID"
        private const val EXTRA_FEED_ID = "EXTRA_FEED_ID"

        fun open(context: Context, feed: Feed) {
            context.startActivity(Intent(context, CommentsActivity::class.java).putExtra(EXTRA_FEED, feed))
        }

        fun open(context: Context, discussion: Discussion) {
            context.startActivity(Intent(context, CommentsActivity::class.java).putExtra(EXTRA_DISCUSSION, discussion))
        }

        /**
         * Opens only the report screen, for a post, a discussion, or one of their comments.
         */
        fun report(context: Context, discussionId: Int? = null, commentId: Int? = null, feedId: Int? = null) {
            val intent = Intent(context, CommentsActivity::class.java).putExtra(EXTRA_REPORT, true)
            discussionId?.let { intent.putExtra(EXTRA_DISCUSSION_ID, it) }
            commentId?.let { intent.putExtra(EXTRA_COMMENT_ID, it) }
            feedId?.let { intent.putExtra(EXTRA_FEED_ID, it) }
            context.startActivity(intent)
        }

        /**
         * A post known only by id, scrolled to commentId (a reply of parentId) when given.
         */
        fun openFeedComment(activity: Activity?, feedId: Int, commentId: Int?, parentId: Int?) =
            openById(activity, feedId, false, commentId, parentId)

        fun openDiscussionComment(activity: Activity?, discussionId: Int, commentId: Int?, parentId: Int?) =
            openById(activity, discussionId, true, commentId, parentId)

        /**
         * Shared by the two open*Comment helpers, which differ only in the isDiscussion flag.
         */
        private fun openById(activity: Activity?, modelId: Int, isDiscussion: Boolean, commentId: Int?, parentId: Int?) {
            // With no activity nothing is started and the caller is not told.
            if (activity == null) return
            val intent = Intent(activity, CommentsActivity::class.java)
                .putExtra(EXTRA_MODEL_ID, modelId)
                .putExtra(EXTRA_IS_DISCUSSION, isDiscussion)
            commentId?.let { intent.putExtra(EXTRA_COMMENT_ID, it) }
            parentId?.let { intent.putExtra(EXTRA_PARENT_ID, it) }
            activity.startActivity(intent)
        }
    }
}
