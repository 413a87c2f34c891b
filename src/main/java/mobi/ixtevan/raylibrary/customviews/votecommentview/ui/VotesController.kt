/*
 * Tracks one user's vote and the vote score for a single discussion, comment or feed item, and
 * keeps the view, the model object and the server in step. setUpController must run before any
 * click, because it sets the lateinit apiView that the API subscriber uses, and it also sets the
 * starting state and score. Each click handler saves the old state and score, works out the new
 * pair from the current state, and passes the saved pair to callUpdateVoteApi. That method shows
 * the new values at once, then takes the server's score on success or puts the saved pair back on
 * error. updateModel copies state and score into the model after every change.
 */
package mobi.ixtevan.raylibrary.customviews.votecommentview.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.customviews.votecommentview.api.UpdateVoteResponse
import mobi.ixtevan.raylibrary.customviews.votecommentview.api.VotesService
import mobi.ixtevan.raylibrary.customviews.votecommentview.model.UserVote
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import mobi.ixtevan.raylibrary.utils.PostsEvents

/**
 * Every change of state or score is pushed to this view through updateUiState and setVotesCount.
 */
class VotesController(val view: VoteCommentView) {
    private lateinit var apiView: BaseApiView
    /**
     * Sent unchanged with modelId in every updateVote request, null included.
     */
    private var commentId: Int? = null
    /**
     * When true, both click handlers return before changing anything, so no request is sent and
     * the view is left as it is.
     */
    private var isPostLocked = false
    /**
     * Held as Any. updateModel only writes to Discussion, Comment and Feed, so a model of any
     * other type is kept but never updated.
     */
    private var model: Any? = null
    /**
     * Only affects Discussion and Feed models, which are broadcast through PostsEvents. A Comment
     * is updated in place and never broadcast.
     */
    private var notifyVotesChanges = false
    private var score = 0
    private val service: VotesService = App.getAppComponent().votesService()
    private var state: STATE = STATE.NEUTRAL
    /**
     * Stays -1 until setUpController runs, and it is sent as the id in updateVote.
     */
    private var modelId = -1

    enum class STATE(val value: Int) {
        UP_VOTED(1),
        NEUTRAL(0),
        DOWN_VOTED(-1);

        companion object {
            fun fromInt(value: Int): STATE {
                // Every value of 1 or more maps to UP_VOTED and every negative value maps to
                // DOWN_VOTED, so 3 gives UP_VOTED and -2 gives DOWN_VOTED.
                return if (value >= 1) UP_VOTED else if (value == 0) NEUTRAL else DOWN_VOTED
            }
        }
    }

    fun setUpController(apiView: BaseApiView, model: Any, modelId: Int, commentId: Int?, score: Int, userVote: UserVote?, notifyVotesChanges: Boolean, isPostLocked: Boolean) {
        this.apiView = apiView
        this.model = model
        this.modelId = modelId
        this.commentId = commentId
        this.score = score
        this.notifyVotesChanges = notifyVotesChanges
        this.isPostLocked = isPostLocked
        // A missing userVote means the user has not voted, so the state starts neutral.
        state = if (userVote == null) STATE.NEUTRAL else STATE.fromInt(userVote.vote)
        view.setVotesCount(this.score)
        view.updateUiState(state)
    }

    fun onVoteUpClicked() {
        if (isPostLocked) {
            return
        }
        val oldState = state
        val oldScore = score
        // The score moves by the new state's value minus the old one. Going from DOWN_VOTED (-1)
        // to UP_VOTED (1) adds 2, so a score of 5 becomes 7. Clicking up while already up-voted
        // takes the vote back, so the state becomes NEUTRAL and 5 becomes 4.
        when (state) {
            STATE.UP_VOTED -> {
                state = STATE.NEUTRAL
                score--
            }
            STATE.NEUTRAL -> {
                state = STATE.UP_VOTED
                score++
            }
            STATE.DOWN_VOTED -> {
                state = STATE.UP_VOTED
                score += 2
            }
        }
        callUpdateVoteApi(oldState, oldScore)
    }

    fun onVoteDownClicked() {
        if (isPostLocked) {
            return
        }
        val oldState = state
        val oldScore = score
        // This mirrors onVoteUpClicked. UP_VOTED to DOWN_VOTED subtracts 2, so 5 becomes 3, and a
        // second down click returns to NEUTRAL and adds 1 back.
        when (state) {
            STATE.UP_VOTED -> {
                state = STATE.DOWN_VOTED
                score -= 2
            }
            STATE.NEUTRAL -> {
                state = STATE.DOWN_VOTED
                score--
            }
            STATE.DOWN_VOTED -> {
                state = STATE.NEUTRAL
                score++
            }
        }
        callUpdateVoteApi(oldState, oldScore)
    }

    // Applies the vote optimistically, then syncs with the server and rolls back on failure
    private fun  callUpdateVoteApi( oldState : STATE, oldScore : Int) {
        view.updateUiState(state)
        view.setVotesCount(score)
        updateModel()
        // Sends state.value, which is 1, 0 or -1, so a vote that was taken back is sent as 0.
        service.updateVote(modelId, state.value, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : SingleApiWrapper<UpdateVoteResponse>(apiView) {
                    override fun onApiSuccess(response: UpdateVoteResponse) {
                        // Only the score is taken from the server. The state stays what the user
                        // chose.
                        score = response.score
                        view.setVotesCount(score)
                        updateModel()
                        dispose()
                    }

                    override fun onApiError() {
                        super.onApiError()
                        // Restores the values saved before the click, then updates the model,
                        // state and count so all three match again.
                        score = oldScore
                        state = oldState
                        updateModel()
                        view.updateUiState(state)
                        view.setVotesCount(score)
                        dispose()
                    }
                })
    }

    /**
     * Builds a fresh UserVote from the current state on each call. Any model whose type is not one
     * of the three checked here is skipped without a change.
     */
    private fun updateModel() {
        var userVote = UserVote(state.value)
        if (model is Discussion) {
            var discussion = model as Discussion
            discussion.score = score
            discussion.userVote = userVote
            if (notifyVotesChanges)
                PostsEvents.notifyDiscussionUpdated(discussion)

        } else if (model is Comment) {
            (model as Comment).setScore(score)
            (model as Comment).setUserVote(userVote)
        } else if (model is Feed) {
            var feed = model as Feed
            feed.setScore(score)
            feed.setUserVote(userVote)
            if (notifyVotesChanges)
                PostsEvents.notifyFeedUpdated(feed)
        }
    }
}
