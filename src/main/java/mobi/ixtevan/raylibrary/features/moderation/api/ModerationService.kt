/*
 * Declares the Retrofit moderation endpoints. Each one is a POST that sends its ids as query
 * parameters and emits one EditDeleteResponse.
 */
package mobi.ixtevan.raylibrary.features.moderation.api

import io.reactivex.Single
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface ModerationService {

    @POST("v1/FeedModeration/DeletePost")
    fun deletePost(
        @Query("item_id") postId: Int
    ): Single<EditDeleteResponse>

    /**
     * A comment is identified by the post's item_id together with its thread_comment_id.
     */
    @POST("v1/FeedModeration/DeleteComment")
    fun deleteComment(
            @Query("item_id") postId: Int,
            @Query("thread_comment_id") commentId: Int
    ): Single<EditDeleteResponse>

    @POST("v1/FeedModeration/LockPost")
    fun lockPost(
            @Query("item_id") postId: Int
    ): Single<EditDeleteResponse>

    @POST("v1/FeedModeration/BlurPost")
    fun blurPost(
            @Query("item_id") postId: Int
    ): Single<EditDeleteResponse>

    /**
     * Uses the same item_id parameter and response type as the other post actions.
     */
    @POST("v1/FeedModeration/SendTrendingNotification")
    fun sendTrendingNotification(
            @Query("item_id") postId: Int
    ): Single<EditDeleteResponse>
}
