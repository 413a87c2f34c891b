/*
 * Loads pages of discussions for the current filters and handles author delete, moderator delete,
 * lock and block. onViewStarted resets paging and cancels every pending request, including
 * actions. onScrolledToBottom asks for the following page only when a next page exists and no
 * request is running. The presenter changes the list only through the view's set and add calls and
 * through PostsEvents, never directly. The view must be attached before any other call.
 */
package mobi.ixtevan.raylibrary.features.discussions.ui.discussions

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.blockedusers.api.BlockUserResponse
import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockUsersRepository
import mobi.ixtevan.raylibrary.features.discussions.api.GetDiscussionsResponse
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionsRepository
import mobi.ixtevan.raylibrary.features.moderation.model.ModerationRepository
import mobi.ixtevan.raylibrary.utils.PostsEvents

/**
 * Pages through the discussions as the view's sorting, date range and topic ask, and runs the
 * author's and moderators' actions on them. Removals and changes go out through PostsEvents, which
 * the list follows.
 */
class DiscussionsPresenterImpl @Inject constructor(
    private val repo: DiscussionsRepository,
    private val disposable: CompositeDisposable,
    private val blockUserRepo: BlockUsersRepository,
    private val moderationRepo: ModerationRepository
) : DiscussionsContract.Presenter {

    private lateinit var view: DiscussionsContract.View
    /**
     * This is the last page asked for or confirmed; the server's currentPage overwrites it on
     * success.
     */
    private var pageNumber = 1
    private var hasMore = false
    /**
     * This flag blocks a second page request while one is in flight; the loader row can be bound
     * many times.
     */
    private var isLoading = false

    /**
     * Discussions newer than this (seconds) are left out of later pages, so they don't shift.
     */
    private var endingTime = 0L

    override fun onViewAttached(view: DiscussionsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        // This clears every pending request, including delete, lock and block ones, before paging
        // restarts.
        disposable.clear()
        pageNumber = 1
        hasMore = false
        isLoading = false
        // Milliseconds become whole seconds, for example 1,234,567 ms gives 1,234.
        endingTime = System.currentTimeMillis() / 1000
        view.setContentLoading()
        getDiscussions()
    }

    override fun onViewStopped() {
        disposable.clear()
        isLoading = false
    }

    override fun onScrolledToBottom() {
        if (!hasMore || isLoading) return
        pageNumber += 1
        getDiscussions()
    }

    private fun getDiscussions() {
        isLoading = true
        // The value is captured before the request, so the callback still knows whether to replace
        // or append after pageNumber changes.
        val isFirstPage = pageNumber == 1
        disposable.add(repo.getDiscussions(pageNumber, endingTime, view.getSelectedTopicId(),
            view.getSortingMode(), view.getSelectedDateRange())
            .subscribeWith(object : SingleApiWrapper<GetDiscussionsResponse>(view) {
                override fun onApiSuccess(response: GetDiscussionsResponse) {
                    isLoading = false
                    hasMore = response.hasMore
                    // The page number follows the server's reply rather than the value that was
                    // asked for.
                    pageNumber = response.currentPage
                    if (isFirstPage) {
                        // An empty first page shows the empty message instead of a list; empty
                        // later pages are still appended.
                        if (response.items.isEmpty()) view.setError(R.string.discussions__no_discussions)
                        else view.setDiscussions(response.items, hasMore)
                    } else {
                        view.addDiscussions(response.items, hasMore)
                    }
                }

                override fun onApiError() {
                    super.onApiError()
                    isLoading = false
                    // A failed later page steps the number back, so the next scroll retries it:
                    // page 3 fails, pageNumber returns to 2, and the next scroll asks for 3 again.
                    // hasMore is left unchanged, which allows the retry.
                    if (isFirstPage) view.setError(R.string.error_again) else pageNumber -= 1
                }
            }))
    }

    override fun deleteDiscussion(discussion: Discussion) {
        disposable.add(repo.deleteDiscussion(discussion.id).subscribeWith(RemovedObserver(discussion)))
    }

    override fun modDeleteDiscussion(discussion: Discussion) {
        disposable.add(moderationRepo.deletePost(discussion.id).subscribeWith(RemovedObserver(discussion)))
    }

    /**
     * Used for both the author's delete and the moderator's delete; a success flag broadcasts the
     * removal, which the list follows, and anything else shows the same failure message.
     */
    private inner class RemovedObserver(private val discussion: Discussion) : SingleApiWrapper<EditDeleteResponse>(view) {
        override fun onApiSuccess(response: EditDeleteResponse) {
            if (response.success) PostsEvents.notifyDiscussionDeleted(discussion.id)
            else view.showMessage(R.string.failed_to_delete_post)
        }

        override fun onApiError() {
            super.onApiError()
            view.showMessage(R.string.failed_to_delete_post)
        }
    }

    override fun modLockDiscussion(discussion: Discussion) {
        disposable.add(moderationRepo.lockPost(discussion.id).subscribeWith(object : SingleApiWrapper<EditDeleteResponse>(view) {
            override fun onApiSuccess(response: EditDeleteResponse) {
                if (response.success) {
                    // The passed discussion object is changed in place before it is broadcast.
                    discussion.isLocked = true
                    PostsEvents.notifyDiscussionUpdated(discussion)
                } else {
                    view.showMessage(R.string.feed__failed_to_lock_post)
                }
            }

            override fun onApiError() {
                super.onApiError()
                view.showMessage(R.string.feed__failed_to_lock_post)
            }
        }))
    }

    /**
     * The blocked user's discussions leave the list.
     */
    override fun blockUser(blockUserId: Int) {
        // Only success is handled here, and errors get the wrapper's default handling. On success
        // the list reloads from page 1.
        disposable.add(blockUserRepo.blockUser(blockUserId).subscribeWith(object : SingleApiWrapper<BlockUserResponse>(view) {
            override fun onApiSuccess(response: BlockUserResponse) {
                PostsEvents.notifyUserBlocked(blockUserId)
                onViewStarted()
            }
        }))
    }
}
