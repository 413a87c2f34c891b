/*
 * Declares the Retrofit HTTP GET endpoints for activity items, threaded feed posts, feed audio
 * files and upvotes. Retrofit builds the implementation at runtime from these annotations. Each
 * call returns an RxJava Single that emits one parsed response or an error. Nullable query
 * parameters are left out of the URL when they are null.
 */
package mobi.ixtevan.raylibrary.features.recents.api

import io.reactivex.Single

import mobi.ixtevan.raylibrary.features.recents.model.Recent

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Query

interface RecentsService {

    /**
     * The path already fixes paginated=1, so only per_page is appended; the repository passes 4
     * for the latest items and 1000 for all of them.
     */
    @GET("v1/Activity/GetActivity?paginated=1")
    fun getRecents(@Query("per_page") perPage: Int): Single<GetRecentsResponse>

    @GET("v1/Activity/GetActivity")
    fun getRecent(
        @Query("id") recentId: Int
    ): Single<Recent>

    /**
     * The news_only and events_only flags are sent as 0 or 1 integers; each null sort, range,
     * author or search value drops its parameter from the request.
     */
    @GET("v1/Feed/GetThreadedPosts")
    fun getFeed(
        @Query("page") currentPage: Int,
        @Query("ending") endingTime: Long,
        @Query("include_attached_entities") includeAttachedEntities: Int,
        @Query("news_only") newsOnly: Int,
        @Query("events_only") eventsOnly: Int,
        @Query("posted_by") postedBy: Int?,
        @Query("sort_by_upvotes") sortByUpvotes: Int?,
        @Query("sort_by_most_commented") sortByMostCommented: Int?,
        @Query("date_range") dateRange: Int?,
        @Query("value_search") searchQuery: String?
    ): Single<GetThreadedPostsResponse>

    /**
     * This takes the same parameters as getFeed but calls the followees endpoint.
     */
    @GET("v1/Feed/GetFolloweesFeed")
    fun getFollowedFeed(
        @Query("page") currentPage: Int,
        @Query("ending") endingTime: Long,
        @Query("include_attached_entities") includeAttachedEntities: Int,
        @Query("news_only") newsOnly: Int,
        @Query("events_only") eventsOnly: Int,
        @Query("posted_by") postedBy: Int?,
        @Query("sort_by_upvotes") sortByUpvotes: Int?,
        @Query("sort_by_most_commented") sortByMostCommented: Int?,
        @Query("date_range") dateRange: Int?,
        @Query("value_search") searchQuery: String?
    ): Single<GetThreadedPostsResponse>

    /**
     * This uses the same path as getFeed, with only an id parameter.
     */
    @GET("v1/Feed/GetThreadedPosts")
    fun getSingleFeed(
        @Query("id") feedId: Int
    ): Single<GetThreadedPostsResponse>

    /**
     * It returns the raw ResponseBody so the caller reads the audio bytes itself instead of having
     * them parsed.
     */
    @GET("v1/Feed/GetFeedAudioFile")
    fun getFeedAudioFile(
        @Query("file_name") fileName: String,
        @Query("item_id") itemId: Int?,
        @Query("thread_comment_id") threadCommentId: Int?
    ): Single<ResponseBody>

    /*
     Get all upvotes
    */
    @GET("v1/Feed/GetUpvotes")
    fun getUpvotes(
        @Query("id") feedId: Int,
        @Query("page") pageNumber: Int
    ): Single<GetUpvotesResponse>

}
