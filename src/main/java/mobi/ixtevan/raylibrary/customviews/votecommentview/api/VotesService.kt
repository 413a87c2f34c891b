package mobi.ixtevan.raylibrary.customviews.votecommentview.api

import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface VotesService {

    /**
     * vote is 1 (up or like), 0 (withdrawn) or -1 (down). With a commentId the vote is for that
     * thread comment of the item; without one it is for the item itself. A null commentId is left
     * out of the query.
     */
    @POST("v1/Feed/Vote")
    fun updateVote(
        @Query("item_id") modelId: Int,
        @Query("vote") vote: Int,
        @Query("thread_comment_id") commentId: Int? = null
    ): Single<UpdateVoteResponse>
}
