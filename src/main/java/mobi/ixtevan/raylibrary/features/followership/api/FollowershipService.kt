/*
 * Declares the Retrofit endpoints for followership, each giving one response as an RxJava Single.
 * The two GET calls page and search follow lists. The two POST calls take their arguments as query
 * parameters rather than a body.
 */
package mobi.ixtevan.raylibrary.features.followership.api

import io.reactivex.Single

import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FollowershipService {

    /**
     * Both list calls are paged by "page" and filtered by "search_value", which Retrofit leaves
     * out when null.
     */
    @GET("v1/Feed/GetFollowees")
    fun getFollowees(
            @Query("page") currentPage: Int,
            @Query("search_value") searchQuery: String?): Single<GetFollowershipResponse>

    @GET("v1/Feed/GetFollowers")
    fun getFollowers(
            @Query("page") currentPage: Int,
            @Query("search_value") searchQuery: String?): Single<GetFollowershipResponse>

    /**
     * Identifies the follower to remove only by the "user_id" query value.
     */
    @POST("v1/Feed/RemoveFollower")
    fun removeFollower(
            @Query("user_id") userId: Int): Single<EditDeleteResponse>

    /**
     * Kotlin callers that omit isSubscribed send 0, while passing null leaves "is_subscribed" out
     * of the query.
     */
    @POST("v1/Feed/FollowUser")
    fun followUser(
            @Query("user_id") userId: Int,
            @Query("follow_state") followState: Int,
            @Query("is_subscribed") isSubscribed: Int? = 0): Single<PostFollowResponse>

}
