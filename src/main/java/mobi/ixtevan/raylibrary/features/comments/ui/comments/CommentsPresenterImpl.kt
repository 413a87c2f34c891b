/*
 * Drives the comments screen: onViewStarted takes the post from the arguments, or loads it by id,
 * then asks for page one of the threaded comments. Every loaded page is flattened into rows before
 * the view shows it. pageNumber, hasMore and isLoading hold the paging state between
 * onScrolledToBottom calls. commentsById is the index shared by the focused-comment lookup, "more
 * replies", new replies and edits. Every request joins one CompositeDisposable, which is cleared
 * on each start and stop. onViewAttached must run before anything else, since every path reads
 * view.
 */
package mobi.ixtevan.raylibrary.features.comments.ui.comments

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioUtils
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse
import mobi.ixtevan.raylibrary.features.blockedusers.api.BlockUserResponse
import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockUsersRepository
import mobi.ixtevan.raylibrary.features.comments.api.GetCommentsResponse
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.model.CommentReplies
import mobi.ixtevan.raylibrary.features.comments.model.CommentsRepository
import mobi.ixtevan.raylibrary.features.comments.utils.CommentsUtils
import mobi.ixtevan.raylibrary.features.discussions.api.GetDiscussionsResponse
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionsRepository
import mobi.ixtevan.raylibrary.features.moderation.model.ModerationRepository
import mobi.ixtevan.raylibrary.features.recents.api.GetThreadedPostsResponse
import mobi.ixtevan.raylibrary.features.recents.model.RecentsRepository
import mobi.ixtevan.raylibrary.utils.PostsEvents
import mobi.ixtevan.raylibrary.utils.S

/**
 * The comments of one post or discussion: loads the post when only its id is known, pages the
 * threaded comments, expands "more replies" rows, and runs the comment and post actions. Changes
 * to the post (comment count, lock, deletion) go out through PostsEvents so the lists follow.
 */
class CommentsPresenterImpl @Inject constructor(
    private val repo: CommentsRepository,
    private val disposable: CompositeDisposable,
    private val recentsRepo: RecentsRepository,
    private val discussionsRepo: DiscussionsRepository,
    private val blockUserRepo: BlockUsersRepository,
    private val moderationRepo: ModerationRepository
) : CommentsContract.Presenter {

    /**
     * lateinit: any use before onViewAttached throws UninitializedPropertyAccessException.
     */
    override lateinit var view: CommentsContract.View

    /**
     * Prefers the loaded post's id and falls back to the argument only while nothing is loaded,
     * for example while a notification's post is still being fetched.
     */
    override val modelId: Int
        get() = feed?.id ?: discussion?.id ?: view.getModelIdArg()

    /**
     * Kept across view restarts: onViewStarted fills these only while they are null, so a post
     * loaded or changed earlier is not replaced by the argument copy.
     */
    private var feed: Feed? = null
    private var discussion: Discussion? = null
    /**
     * pageNumber is the last page asked for. hasMore comes from the server. isLoading blocks a
     * second page request while one is in flight.
     */
    private var pageNumber = 1
    private var hasMore = false
    private var isLoading = false

    /**
     * Every comment shown, by id, so a "more replies" row can find the comment it belongs to.
     */
    private val commentsById = HashMap<Int, Comment>()

    override fun onViewAttached(view: CommentsContract.View) {
        this.view = view
    }

    /**
     * Pending requests are cleared first, so a restart does not deliver twice. The fields are
     * copied into locals so that the when can smart-cast them. A known post shows its header at
     * once; otherwise it is fetched by id, as a discussion or a feed depending on the mode.
     */
    override fun onViewStarted() {
        disposable.clear()
        feed = feed ?: view.getFeedArg()
        discussion = discussion ?: view.getDiscussionArg()
        view.setContentLoading()
        val feed = feed
        val discussion = discussion
        when {
            feed != null -> {
                view.setFeedHeader(feed)
                getFirstPage()
            }
            discussion != null -> {
                view.setDiscussionHeader(discussion)
                getFirstPage()
            }
            view.isDiscussionMode() -> getDiscussion()
            else -> getFeed()
        }
    }

    override fun onViewStopped() {
        disposable.clear()
        // A disposed request never calls back, so isLoading is reset here; otherwise paging would
        // stay blocked after a restart.
        isLoading = false
    }

    override fun isFeedMode() = !view.isDiscussionMode()

    /**
     * False while neither the feed nor the discussion is loaded.
     */
    override fun isPostLocked() = feed?.isLocked ?: discussion?.isLocked ?: false

    override fun userCanModeratePost() = S.prefs.userProfile.moderatorSettings != null

    private fun getFeed() {
        disposable.add(recentsRepo.getSingleFeed(view.getModelIdArg())
            .subscribeWith(object : SingleApiWrapper<GetThreadedPostsResponse>(view) {
                override fun onApiSuccess(response: GetThreadedPostsResponse) {
                    // The post is taken as the first item of the response; an empty list means it
                    // was not found, and no comments are requested.
                    val loaded = response.items.firstOrNull()
                    if (loaded == null) {
                        view.showError(R.string.comments__post_not_found)
                    } else {
                        feed = loaded
                        view.setFeedHeader(loaded)
                        getFirstPage()
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    view.showError(R.string.error_again)
                }
            }))
    }

    private fun getDiscussion() {
        disposable.add(discussionsRepo.getSingleDiscussion(view.getModelIdArg())
            .subscribeWith(object : SingleApiWrapper<GetDiscussionsResponse>(view) {
                override fun onApiSuccess(response: GetDiscussionsResponse) {
                    val loaded = response.items.firstOrNull()
                    if (loaded == null) {
                        view.showError(R.string.comments__post_not_found)
                    } else {
                        discussion = loaded
                        view.setDiscussionHeader(loaded)
                        getFirstPage()
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    view.showError(R.string.error_again)
                }
            }))
    }

    /**
     * Resets paging and the index before the first page. blockUser reaches this again through
     * onViewStarted.
     */
    private fun getFirstPage() {
        pageNumber = 1
        hasMore = false
        commentsById.clear()
        getComments()
    }

    override fun onScrolledToBottom() {
        // Example: after page 2 came back with hasMore true, page 3 is asked for. Further calls
        // return early until that request ends.
        if (!hasMore || isLoading) return
        pageNumber += 1
        getComments()
    }

    private fun getComments() {
        isLoading = true
        // Captured before the request because pageNumber can change before the response arrives.
        val isFirstPage = pageNumber == 1
        disposable.add(repo.getComments(modelId, THREAD_DEPTH, pageNumber, null, PER_PAGE)
            .subscribeWith(object : SingleApiWrapper<GetCommentsResponse>(view) {
                override fun onApiSuccess(response: GetCommentsResponse) {
                    isLoading = false
                    hasMore = response.hasMore
                    // The server's page number replaces the local one.
                    pageNumber = response.currentPage
                    val flattened = flatten(response.items, 0)
                    if (isFirstPage) {
                        view.setLoadingComplete()
                        view.setComments(flattened, hasMore)
                        // The focused comment is looked for only after page one, when the list has
                        // been replaced.
                        showFocusedComment()
                    } else {
                        view.addComments(flattened, hasMore)
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    isLoading = false
                    // A failed first page still ends the loader, with an empty list. A failed
                    // later page steps pageNumber back so the next scroll retries it: page 3
                    // fails, pageNumber returns to 2, and the next scroll asks for 3 again.
                    if (isFirstPage) {
                        view.setLoadingComplete()
                        view.setComments(emptyList(), false)
                    } else {
                        pageNumber -= 1
                    }
                }
            }))
    }

    /**
     * Only Comment rows are indexed; "more replies" rows produced by the flattening are not.
     */
    private fun flatten(comments: List<Comment>, depth: Int): ArrayList<Any> {
        val flattened = CommentsUtils.flattenThreadedComments(comments, depth)
        flattened.forEach { if (it is Comment) commentsById[it.id] = it }
        return flattened
    }

    /**
     * A notification's comment is scrolled to; when it is not among the loaded ones it is fetched
     * and shown first.
     */
    private fun showFocusedComment() {
        // No focused comment means nothing to do.
        val commentId = view.getFocusedCommentId() ?: return
        if (commentsById.containsKey(commentId)) {
            view.scrollToComment(commentId)
            return
        }
        // The comment is fetched by itself, with its parent when known, and inserted at the top at
        // depth 0, then scrolled to.
        disposable.add(repo.getSingleThreadComment(modelId, commentId, view.getFocusedCommentParentId())
            .subscribeWith(object : SingleApiWrapper<Comment>(view) {
                override fun onApiSuccess(response: Comment) {
                    response.depth = 0
                    commentsById[response.id] = response
                    view.addComment(response, null)
                    view.scrollToComment(response.id)
                }
            }))
    }

    override fun onMoreRepliesClicked(replies: CommentReplies) {
        // Asks for the replies' next page under the comment with id replies.id, and flattens it
        // starting at the replies row's depth.
        disposable.add(repo.getComments(modelId, THREAD_DEPTH, replies.nextPage, replies.id, PER_PAGE)
            .subscribeWith(object : SingleApiWrapper<GetCommentsResponse>(view) {
                override fun onApiSuccess(response: GetCommentsResponse) {
                    val items = flatten(response.items, replies.depth)
                    // The loaded replies join the parent's, so the next row counts what is left.
                    val parent = commentsById[replies.id]
                    // Example: nextPage 2 with more still left adds a new row that points at page
                    // 3. When the parent is not indexed, no new row is added even if hasMore is
                    // true.
                    if (parent != null) {
                        parent.comments = (parent.comments ?: emptyList()) + response.items
                        if (response.hasMore) {
                            CommentsUtils.addViewMoreRepliesView(parent, items, null, replies.nextPage + 1)
                        }
                    }
                    // The tapped row is replaced by the loaded items, including any new "more
                    // replies" row.
                    view.replaceMoreRepliesRow(replies, items)
                }
            }))
    }

    override fun onReplyClicked(comment: Comment?) {
        // Covers replies to the post and to comments alike.
        if (isPostLocked()) {
            view.showMessage(R.string.comments__post_locked)
            return
        }
        view.openAddComment(comment)
    }

    override fun onCommentAdded(comment: Comment, parentId: Int?) {
        // The depth follows the parent: a reply to a depth-2 comment gets depth 3. An unknown or
        // null parent gives depth 0, and the view then places the comment at the top.
        val parent = parentId?.let { commentsById[it] }
        comment.depth = if (parent != null) parent.depth + 1 else 0
        if (parent != null) {
            parent.childrenCount = parent.childrenCount + 1
            parent.comments = (parent.comments ?: emptyList()) + comment
        }
        commentsById[comment.id] = comment
        view.addComment(comment, parent?.id)
        view.scrollToComment(comment.id)
        // Only a feed's comment count is raised and announced; a discussion's count is left as it
        // is.
        feed?.let {
            it.childrenCount = it.childrenCount + 1
            PostsEvents.notifyFeedUpdated(it)
        }
    }

    override fun onCommentEdited(comment: Comment) {
        // The edited copy from the editor takes the depth and replies of the shown comment, so it
        // stays in place within the thread; an unknown comment gets depth 0.
        val shown = commentsById[comment.id]
        comment.depth = shown?.depth ?: 0
        comment.comments = shown?.comments
        commentsById[comment.id] = comment
        view.updateComment(comment)
    }

    /**
     * The comment stays in the thread as "[deleted]", since its replies stay too.
     */
    override fun deleteComment(comment: Comment) {
        // On success the comment's local audio is removed. deletedBy is the author, taken from
        // postedBy, or else from the parsed userId string; a non-numeric userId gives null.
        disposable.add(repo.deleteComment(comment.id.toLong())
            .subscribeWith(object : SingleApiWrapper<EditDeleteResponse>(view) {
                override fun onApiSuccess(response: EditDeleteResponse) {
                    if (response.success) {
                        RecordedAudioUtils.deleteAudioFromLocalStorageForComment(comment)
                        markDeleted(comment, comment.postedBy?.userId ?: comment.userId.toIntOrNull())
                    } else {
                        view.showMessage(R.string.error_again)
                    }
                }
            }))
    }

    /**
     * A moderator's deletion shows as "[removed]".
     */
    override fun modDeleteComment(comment: Comment) {
        disposable.add(moderationRepo.deleteComment(modelId, comment.id)
            .subscribeWith(object : SingleApiWrapper<EditDeleteResponse>(view) {
                override fun onApiSuccess(response: EditDeleteResponse) {
                    if (response.success) {
                        // Records the signed-in moderator as deletedBy, where deleteComment
                        // records the author.
                        markDeleted(comment, S.prefs.userProfile.id)
                    } else {
                        view.showMessage(R.string.error_again)
                    }
                }
            }))
    }

    /**
     * Changes the same Comment object the list holds, then redraws it.
     */
    private fun markDeleted(comment: Comment, deletedBy: Int?) {
        comment.isDeleted = true
        comment.deletedBy = deletedBy
        view.updateComment(comment)
    }

    override fun blockUser(blockUserId: Int) {
        disposable.add(blockUserRepo.blockUser(blockUserId)
            .subscribeWith(object : SingleApiWrapper<BlockUserResponse>(view) {
                override fun onApiSuccess(response: BlockUserResponse) {
                    // The lists are told first. onViewStarted then clears all requests and reloads
                    // page one, keeping the post already loaded.
                    PostsEvents.notifyUserBlocked(blockUserId)
                    // The blocked user's comments leave the thread.
                    onViewStarted()
                }
            }))
    }

    /**
     * The author deletes the post or discussion; the lists drop it and the screen closes.
     */
    override fun deletePost() {
        // Locals allow smart casts. A feed is deleted through recentsRepo with any success
        // response closing the screen; a discussion goes through PostRemovedObserver. With neither
        // loaded, nothing is sent.
        val feed = feed
        val discussion = discussion
        if (feed != null) {
            disposable.add(recentsRepo.deleteFeed(feed.id).subscribeWith(object : SingleApiWrapper<ApiResponse>(view) {
                override fun onApiSuccess(response: ApiResponse) {
                    PostsEvents.notifyFeedDeleted(feed.id)
                    view.closeScreen()
                }

                override fun onApiError() {
                    super.onApiError()
                    view.showMessage(R.string.failed_to_delete_post)
                }
            }))
        } else if (discussion != null) {
            disposable.add(discussionsRepo.deleteDiscussion(discussion.id).subscribeWith(PostRemovedObserver()))
        }
    }

    override fun modDeletePost() {
        // One moderation call for both kinds; PostRemovedObserver picks the deletion event by
        // mode.
        disposable.add(moderationRepo.deletePost(modelId).subscribeWith(PostRemovedObserver()))
    }

    /**
     * Inner class, so it reads view and modelId at construction and when the response arrives. A
     * response with success false is shown as a failure.
     */
    private inner class PostRemovedObserver : SingleApiWrapper<EditDeleteResponse>(view) {
        override fun onApiSuccess(response: EditDeleteResponse) {
            if (response.success) {
                if (view.isDiscussionMode()) PostsEvents.notifyDiscussionDeleted(modelId)
                else PostsEvents.notifyFeedDeleted(modelId)
                view.closeScreen()
            } else {
                view.showMessage(R.string.failed_to_delete_post)
            }
        }

        override fun onApiError() {
            super.onApiError()
            view.showMessage(R.string.failed_to_delete_post)
        }
    }

    override fun modLockPost() {
        // Marks whichever of feed or discussion is loaded; the header redraw then hides the
        // add-comment bar.
        disposable.add(moderationRepo.lockPost(modelId).subscribeWith(PostChangedObserver(R.string.feed__failed_to_lock_post) {
            feed?.isLocked = true
            discussion?.isLocked = true
        }))
    }

    override fun blurPost() {
        // Only a feed has a blurred flag here; for a discussion the request is sent and the header
        // redrawn without a change.
        disposable.add(moderationRepo.blurPost(modelId).subscribeWith(PostChangedObserver(R.string.error_again) {
            feed?.isBlurred = true
        }))
    }

    override fun sendTrendingNotification() {
        disposable.add(moderationRepo.sendTrendingNotification(modelId).subscribeWith(PostChangedObserver(R.string.error_again) {
            feed?.isTrendingNotificationSent = true
            discussion?.trendingNotificationSent = true
        }))
    }

    /**
     * Applies a moderation change to the shown post once the server confirms it, then redraws the
     * header and tells the lists.
     */
    private inner class PostChangedObserver(
        private val errorMessage: Int,
        private val applyChange: () -> Unit
    ) : SingleApiWrapper<EditDeleteResponse>(view) {
        /**
         * A response with success false leaves the post untouched. On success the change is
         * applied before the header redraw and the event, so both see it.
         */
        override fun onApiSuccess(response: EditDeleteResponse) {
            if (!response.success) {
                view.showMessage(errorMessage)
                return
            }
            applyChange()
            feed?.let {
                view.setFeedHeader(it)
                PostsEvents.notifyFeedUpdated(it)
            }
            discussion?.let {
                view.setDiscussionHeader(it)
                PostsEvents.notifyDiscussionUpdated(it)
            }
        }

        override fun onApiError() {
            super.onApiError()
            view.showMessage(errorMessage)
        }
    }

    companion object {
        /**
         * Reply levels the server nests under each listed comment; deeper replies come through
         * "more replies" rows.
         */
        const val THREAD_DEPTH = 3
        /**
         * Used for the top-level pages and for each page of replies alike.
         */
        const val PER_PAGE = 20
    }
}
