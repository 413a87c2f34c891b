/*
 * Toggles a like on a feed item optimistically. It flips the local state, writes it into the
 * shared Feed and the view, then sends the vote. A success takes the server's score, and a failure
 * restores the values saved before the tap. setupController must run first, because apiView and
 * feed are lateinit.
 */
package mobi.ixtevan.raylibrary.features.feed.customviews

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.customviews.votecommentview.api.UpdateVoteResponse
import mobi.ixtevan.raylibrary.customviews.votecommentview.api.VotesService
import mobi.ixtevan.raylibrary.customviews.votecommentview.model.UserVote
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.utils.PostsEvents

class FeedLikeCommentController(val view: FeedLikeCommentView) {
    private val service: VotesService = App.getAppComponent().votesService()

    private lateinit var apiView: BaseApiView
    private lateinit var feed: Feed
    /**
     * When true, every change to feed is broadcast through PostsEvents.
     */
    private var notifyVotesChanges: Boolean = false
    private var isPostLocked: Boolean = false
    private var isLikedByUser: Boolean = false
    private var likesCount: Int = 0
    private var commentsCount: Int = 0

    fun setupController(apiView: BaseApiView, feed: Feed, notifyVotesChanges: Boolean,
                        isPostLocked: Boolean) {
        this.apiView = apiView
        this.feed = feed
        this.notifyVotesChanges = notifyVotesChanges
        this.isPostLocked = isPostLocked

        likesCount = feed.score
        isLikedByUser = isFeedLikedByUser()
        view.updateLikeUiState(isLikedByUser, likesCount)

        commentsCount = feed.childrenCount
        view.updateCommentsUiState(commentsCount)
    }

    private fun isFeedLikedByUser(): Boolean {
        // Only a positive vote counts as liked; a missing vote or one of zero or less does not.
        return feed.userVote != null && feed.userVote.vote > 0
    }

    fun onLikeClicked() {
        // The pre-tap values are kept so that onApiError can roll back to them.
        val oldStateIsLiked = isLikedByUser
        val oldStateLikesCount = likesCount

        isLikedByUser = !isLikedByUser
        // Example: 5 likes, not liked → liked with 6; tapping again gives unliked with 5.
        likesCount = if (isLikedByUser) likesCount + 1 else likesCount - 1
        updateFeed()
        view.updateLikeUiState(isLikedByUser, likesCount)

        callUpdateVoteApi(oldStateIsLiked, oldStateLikesCount)
    }

    private fun callUpdateVoteApi(oldStateIsLiked: Boolean, oldStateLikesCount: Int) {
        // The vote sent is 1 for the new liked state and 0 for unliked.
        service.updateVote(feed.id, if (isLikedByUser) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SingleApiWrapper<UpdateVoteResponse>(apiView) {
                    override fun onApiSuccess(response: UpdateVoteResponse) {
                        // The server's count replaces the optimistic one; isLikedByUser keeps the
                        // value the user chose.
                        likesCount = response.getScore()
                        updateFeed()
                        view.updateLikeUiState(isLikedByUser, likesCount)
                        // Each request gets a single answer, so the subscriber is disposed once it
                        // is handled.
                        dispose()
                    }

                    override fun onApiError() {
                        super.onApiError()
                        // Example: a failed like from 5 unliked goes back to 5 and unliked after
                        // showing 6.
                        likesCount = oldStateLikesCount
                        isLikedByUser = oldStateIsLiked
                        updateFeed()
                        view.updateLikeUiState(isLikedByUser, likesCount)
                        dispose()
                    }
                })
    }

    /**
     * Mutates the Feed passed to setupController in place, so other holders of it see the new
     * score and vote.
     */
    private fun updateFeed() {
        feed.score = likesCount
        feed.userVote = UserVote(if (isLikedByUser) 1 else 0)
        if (notifyVotesChanges) {
            PostsEvents.notifyFeedUpdated(feed)
        }
    }

}
