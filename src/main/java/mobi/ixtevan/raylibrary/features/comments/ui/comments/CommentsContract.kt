package mobi.ixtevan.raylibrary.features.comments.ui.comments

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.model.CommentReplies
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion

interface CommentsContract {

    interface View : BaseApiView {
        /**
         * The post handed to the screen, or null when only its id is known.
         */
        fun getFeedArg(): Feed?

        fun getDiscussionArg(): Discussion?

        /**
         * The id of the post or discussion whose comments are shown.
         */
        fun getModelIdArg(): Int

        fun isDiscussionMode(): Boolean

        /**
         * The comment a notification points at, and its parent, if any.
         */
        fun getFocusedCommentId(): Int?

        fun getFocusedCommentParentId(): Int?

        fun setContentLoading()

        fun setLoadingComplete()

        fun showError(errorMessage: Int)

        fun setFeedHeader(feed: Feed)

        fun setDiscussionHeader(discussion: Discussion)

        /**
         * Flattened comments (Comment rows with their depth, CommentReplies rows). setComments
         * replaces them, addComments appends the next page.
         */
        fun setComments(comments: List<Any>, hasMore: Boolean)

        fun addComments(comments: List<Any>, hasMore: Boolean)

        /**
         * Puts the loaded replies (and a new "more replies" row if some are still left) where the
         * tapped row was.
         */
        fun replaceMoreRepliesRow(replies: CommentReplies, items: List<Any>)

        /**
         * A new comment: at the top when it answers the post, else right under its parent.
         */
        fun addComment(comment: Comment, parentId: Int?)

        fun updateComment(comment: Comment)

        fun scrollToComment(commentId: Int)

        /**
         * Opens the comment editor for a reply to parentComment, or to the post when null.
         */
        fun openAddComment(parentComment: Comment?)

        fun closeScreen()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Used by the comments' vote views: the api view for their requests, and the post they
         * belong to.
         */
        val view: View
        val modelId: Int

        fun isFeedMode(): Boolean
        fun isPostLocked(): Boolean
        fun userCanModeratePost(): Boolean

        fun onScrolledToBottom()
        fun onMoreRepliesClicked(replies: CommentReplies)

        /**
         * Reply to a comment, or to the post when comment is null. Nothing happens on a locked post.
         */
        fun onReplyClicked(comment: Comment?)

        fun onCommentAdded(comment: Comment, parentId: Int?)
        fun onCommentEdited(comment: Comment)
        fun deleteComment(comment: Comment)
        fun modDeleteComment(comment: Comment)
        fun blockUser(blockUserId: Int)

        fun deletePost()
        fun modDeletePost()
        fun modLockPost()
        fun blurPost()
        fun sendTrendingNotification()
    }
}
