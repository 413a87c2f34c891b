/*
 * Shows one post or discussion with its comment thread and passes user actions to the presenter.
 * The newInstance factories write the arguments, and the presenter reads them back through the
 * getFeedArg, getDiscussionArg, getModelIdArg and getFocused… getters. The presenter is attached
 * in onAttach right after injection, started in onViewCreated once the binding and adapter exist,
 * and stopped in onDestroyView before the binding is dropped. Its view calls switch the loader,
 * error text and add-comment bar, and hand list changes to CommentsAdapter. The adapter's tap
 * callbacks come back here and either go to the presenter or open the editor, report, likes or
 * event/news screens.
 */
package mobi.ixtevan.raylibrary.features.comments.ui.comments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.EventDetailsActivity
import mobi.ixtevan.raylibrary.activity.news.NewsDetailActivity
import mobi.ixtevan.raylibrary.base.BaseFragment
import mobi.ixtevan.raylibrary.base.FragmentContainerActivity
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.databinding.FragmentCommentsBinding
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.model.CommentReplies
import mobi.ixtevan.raylibrary.features.comments.ui.CommentsActivity
import mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment.AddEditCommentFragment
import mobi.ixtevan.raylibrary.features.comments.ui.reportitems.ReportItemsFragment
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion.AddDiscussionFragment
import mobi.ixtevan.raylibrary.features.feed.post_feed.PostFeedActivity
import mobi.ixtevan.raylibrary.features.recents.ui.feedlikes.FeedLikesFragment
import mobi.ixtevan.raylibrary.utils.DialogUtils
import mobi.ixtevan.raylibrary.utils.PostsEvents
import mobi.ixtevan.raylibrary.utils.ToolbarConfig
import mobi.ixtevan.raylibrary.view.RayToolbar

/**
 * A post or discussion with its threaded comments. Hosted by CommentsActivity, whose component
 * injects it.
 */
class CommentsFragment : BaseFragment(), CommentsContract.View, CommentsAdapter.Callback {

    /**
     * Argument keys. Every factory writes ARG_MODEL_ID, so getModelIdArg always has a value;
     * ARG_FEED and ARG_DISCUSSION are present only when the whole object was handed in.
     */
    companion object {
        private const val ARG_FEED = "ARG_FEED"
        private const val ARG_DISCUSSION = "ARG_DISCUSSION"
        private const val ARG_MODEL_ID = "ARG_MODEL_ID"
        private const val ARG_IS_DISCUSSION = "ARG_IS_DISCUSSION"
        private const val ARG_COMMENT_ID = "ARG_COMMENT_ID"
        private const val ARG_PARENT_ID = "ARG_PARENT_ID"

        /**
         * Feed mode: ARG_IS_DISCUSSION is left unset, so isDiscussionMode reads its default of
         * false.
         */
        fun newInstance(feed: Feed) = CommentsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_FEED, feed)
                putInt(ARG_MODEL_ID, feed.id)
            }
        }

        /**
         * The discussion is stored as a Parcelable and the feed as a Serializable, matching the
         * getters that read them back.
         */
        fun newInstance(discussion: Discussion) = CommentsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_DISCUSSION, discussion)
                putInt(ARG_MODEL_ID, discussion.id)
                putBoolean(ARG_IS_DISCUSSION, true)
            }
        }

        /**
         * Only the id is known (a notification): the post is loaded first, then scrolled to
         * commentId if given.
         */
        fun newInstance(modelId: Int, isDiscussion: Boolean, commentId: Int?, parentId: Int?) = CommentsFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_MODEL_ID, modelId)
                putBoolean(ARG_IS_DISCUSSION, isDiscussion)
                // Absent ids are left out of the bundle rather than stored, so that the
                // containsKey checks in the getters return null instead of 0.
                commentId?.let { putInt(ARG_COMMENT_ID, it) }
                parentId?.let { putInt(ARG_PARENT_ID, it) }
            }
        }
    }

    /**
     * Set by CommentsActivity's component in onAttach, before anything here uses it.
     */
    @Inject
    lateinit var presenter: CommentsContract.Presenter

    /**
     * Built once in onAttach, so it outlives view recreation while the binding does not.
     */
    private lateinit var adapter: CommentsAdapter

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentCommentsBinding? = null
    private val binding get() = _binding!!

    override fun getGAName() = "Comments Screen"

    override fun toolbarConfig() = ToolbarConfig(
        if (isDiscussionMode()) R.string.discussion else R.string.comments, RayToolbar.Type.MAIN, true)

    /**
     * Injection must come first because presenter is lateinit. The host must be a
     * CommentsActivity, or the cast throws. The adapter is built after onViewAttached, since it
     * receives the presenter.
     */
    override fun onAttach(context: Context) {
        (requireActivity() as CommentsActivity).commentsComponent.inject(this)
        super.onAttach(context)
        presenter.onViewAttached(this)
        adapter = CommentsAdapter(presenter, this, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCommentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler is set up before onViewStarted, because the presenter's first calls
        // (setContentLoading, the headers) already touch the binding and the adapter.
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        binding.addCommentBar.setOnClickListener { presenter.onReplyClicked(null) }
        presenter.onViewStarted()
    }

    /**
     * onViewStopped runs before _binding is nulled, so the cleared requests can no longer call
     * back into a released binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onViewStopped()
        _binding = null
    }

    /**
     * getSerializable returns null when the key is absent, as in the id-only factory, and the cast
     * to Feed? keeps that null.
     */
    override fun getFeedArg() = requireArguments().getSerializable(ARG_FEED) as Feed?

    override fun getDiscussionArg(): Discussion? = requireArguments().getParcelable(ARG_DISCUSSION)

    override fun getModelIdArg() = requireArguments().getInt(ARG_MODEL_ID)

    /**
     * Reads arguments null-safely because toolbarConfig may ask for it; false is both the default
     * and the value when there are no arguments.
     */
    override fun isDiscussionMode() = arguments?.getBoolean(ARG_IS_DISCUSSION, false) ?: false

    /**
     * getInt would return 0 for a missing key, so containsKey decides whether there is a focused
     * comment at all.
     */
    override fun getFocusedCommentId() =
        if (requireArguments().containsKey(ARG_COMMENT_ID)) requireArguments().getInt(ARG_COMMENT_ID) else null

    override fun getFocusedCommentParentId() =
        if (requireArguments().containsKey(ARG_PARENT_ID)) requireArguments().getInt(ARG_PARENT_ID) else null

    override fun setContentLoading() {
        binding.loader.visibility = View.VISIBLE
        binding.errorText.visibility = View.GONE
    }

    override fun setLoadingComplete() {
        binding.loader.visibility = View.GONE
    }

    /**
     * Besides the message, the add-comment bar is hidden, so no reply can be started while nothing
     * loaded.
     */
    override fun showError(errorMessage: Int) {
        binding.loader.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.setText(errorMessage)
        binding.addCommentBar.visibility = View.GONE
    }

    /**
     * A locked post hides the add-comment bar; the presenter's onReplyClicked also refuses replies
     * to locked posts.
     */
    override fun setFeedHeader(feed: Feed) {
        adapter.setHeader(feed)
        binding.addCommentBar.visibility = if (feed.isLocked) View.GONE else View.VISIBLE
    }

    override fun setDiscussionHeader(discussion: Discussion) {
        adapter.setHeader(discussion)
        binding.addCommentBar.visibility = if (discussion.isLocked) View.GONE else View.VISIBLE
    }

    override fun setComments(comments: List<Any>, hasMore: Boolean) = adapter.setComments(comments, hasMore)

    override fun addComments(comments: List<Any>, hasMore: Boolean) = adapter.addComments(comments, hasMore)

    override fun replaceMoreRepliesRow(replies: CommentReplies, items: List<Any>) = adapter.replaceMoreRepliesRow(replies, items)

    override fun addComment(comment: Comment, parentId: Int?) = adapter.addComment(comment, parentId)

    override fun updateComment(comment: Comment) = adapter.updateComment(comment)

    override fun scrollToComment(commentId: Int) {
        // positionOf gives -1 when the comment is not in the list, and in that case the scroll is
        // skipped.
        val position = adapter.positionOf(commentId)
        if (position != -1) binding.recycler.scrollToPosition(position)
    }

    override fun openAddComment(parentComment: Comment?) {
        // The editor reports through a static callback, so it is replaced before each opening to
        // route its results to this presenter. A null parentComment gives a null parent id, which
        // means a reply to the post.
        AddEditCommentFragment.callback = object : AddEditCommentFragment.Callback {
            override fun onCommentAdded(comment: Comment, parentId: Int?) = presenter.onCommentAdded(comment, parentId)
            override fun onCommentEdited(comment: Comment) = presenter.onCommentEdited(comment)
        }
        addFragment(AddEditCommentFragment.add(presenter.modelId, parentComment?.id))
    }

    override fun closeScreen() {
        requireActivity().finish()
    }

    override fun onScrolledToBottom() = presenter.onScrolledToBottom()

    override fun onMoreRepliesClicked(replies: CommentReplies) = presenter.onMoreRepliesClicked(replies)

    // <editor-fold desc="Comment actions">

    override fun onDeleteCommentClicked(comment: Comment) {
        // The comment is deleted only from the confirm button; cancel passes no action.
        DialogUtils.showConfirmationWithNegativeBtnDialog(context, "",
            getString(R.string.are_you_sure_you_want_to_delete_this_comment), getString(R.string.delete),
            { presenter.deleteComment(comment) }, getString(R.string.cancel), null)
    }

    override fun onEditCommentClicked(comment: Comment) {
        // The same callback as in openAddComment; the editor is opened in edit mode with the
        // existing comment.
        AddEditCommentFragment.callback = object : AddEditCommentFragment.Callback {
            override fun onCommentAdded(comment: Comment, parentId: Int?) = presenter.onCommentAdded(comment, parentId)
            override fun onCommentEdited(comment: Comment) = presenter.onCommentEdited(comment)
        }
        addFragment(AddEditCommentFragment.edit(presenter.modelId, comment))
    }

    /**
     * Which id the report names is chosen by mode: the discussion id or the feed id, always with
     * the comment's id added.
     */
    override fun onReportCommentClicked(comment: Comment) {
        addFragment(
            if (isDiscussionMode()) ReportItemsFragment.report(discussionId = presenter.modelId, commentId = comment.id)
            else ReportItemsFragment.report(feedId = presenter.modelId, commentId = comment.id))
    }

    /**
     * Comments without a known author id give null, and then nothing happens.
     */
    override fun onBlockUserClicked(blockUserId: Int?) {
        if (blockUserId != null) presenter.blockUser(blockUserId)
    }

    override fun modDeleteComment(comment: Comment) = presenter.modDeleteComment(comment)

    // </editor-fold>

    // <editor-fold desc="Post actions (the header)">

    override fun onReplyClicked(feed: Feed) = presenter.onReplyClicked(null)

    /**
     * An event takes precedence over news; a post with neither does nothing when tapped.
     */
    override fun onFeedSelected(feed: Feed) {
        if (feed.event != null) {
            EventDetailsActivity.openEvent(context, feed.event)
        } else if (feed.news != null) {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra("ARG_NEWS_ITEM", feed.news)
            startActivity(intent)
        }
    }

    override fun onEditFeedClicked(feed: Feed) {
        // PostFeedActivity returns the edited post through a static callback. A null result (no
        // change) is ignored; otherwise the header is redrawn and the lists are told.
        PostFeedActivity.callback = {
            if (it != null) {
                setFeedHeader(it)
                PostsEvents.notifyFeedUpdated(it)
            }
        }
        startActivity(Intent(requireActivity(), PostFeedActivity::class.java).putExtra(PostFeedActivity.ARG_FEED, feed))
    }

    override fun onDeleteFeedClicked(feed: Feed) = presenter.deletePost()

    override fun onReportFeedClicked(feed: Feed) = addFragment(ReportItemsFragment.report(feedId = feed.id))

    override fun modDeleteFeed(feed: Feed) = presenter.modDeletePost()

    override fun modLockFeed(feed: Feed) = presenter.modLockPost()

    override fun blurFeed(feed: Feed) = presenter.blurPost()

    override fun sendTrendingNotification(feed: Feed) = presenter.sendTrendingNotification()

    /**
     * Opens the likes list in a generic container activity rather than inside this screen.
     */
    override fun openLikesList(feedId: Int) = FragmentContainerActivity.openFragment(context, FeedLikesFragment.newInstance(feedId))

    /**
     * A hashtag searches the feed: the search is sent to the feed screen, which this screen returns
     * to.
     */
    override fun onSearchFeed(searchQuery: String) {
        PostsEvents.searchInsideFeed(searchQuery)
        closeScreen()
    }

    // The header shows no follow button.
    override fun onFollowClicked(feed: Feed) = Unit

    /**
     * Tapping the discussion header does nothing, since this screen already shows that discussion.
     */
    override fun onDiscussionSelected(discussion: Discussion) = Unit

    /**
     * Goes through the presenter's onReplyClicked with null, so the locked-post check applies here
     * too.
     */
    override fun onDiscussionReplyClicked(discussion: Discussion) = presenter.onReplyClicked(null)

    override fun onEditDiscussionClicked(discussion: Discussion) {
        // The edited discussion redraws this header and is announced, so the discussion lists show
        // the change.
        AddDiscussionFragment.callback = { edited ->
            setDiscussionHeader(edited)
            PostsEvents.notifyDiscussionUpdated(edited)
        }
        addFragment(AddDiscussionFragment.edit(discussion))
    }

    /**
     * Both post kinds share the presenter's deletePost, which decides by whichever of feed or
     * discussion is loaded.
     */
    override fun onDeleteDiscussionClicked(discussion: Discussion) = presenter.deletePost()

    override fun onReportDiscussionClicked(discussion: Discussion) =
        addFragment(ReportItemsFragment.report(discussionId = discussion.id))

    override fun modDeleteDiscussion(discussion: Discussion) = presenter.modDeletePost()

    override fun modLockDiscussion(discussion: Discussion) = presenter.modLockPost()

    // </editor-fold>
}
