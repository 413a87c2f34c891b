/*
 * Declares the Retrofit endpoints for the discussions feed: a paged listing, topic search, and
 * creating, fetching, deleting and updating one discussion. Each call returns an RxJava Single
 * that emits one parsed response or an error. Retrofit generates the implementation in
 * DiscussionsModule.
 */
package mobi.ixtevan.raylibrary.features.discussions.api

import io.reactivex.Single
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DiscussionsService {

    @GET("v1/Feed/GetDiscussions")
    fun getDiscussions(
        @Query("page") page: Int,
        @Query("ending") timestamp: Long,
        @Query("topic_id") topicId: Int?,
        @Query("sort_by_upvotes") upvotes: Int?,
        @Query("sort_by_most_commented") commentCount: Int?,
        @Query("date_range") dateRange: Int?
    ): Single<GetDiscussionsResponse>

    @GET("v1/Feed/GetTopics")
    fun getTopics(@Query("search_value") searchText: String, @Query("page") page: Int): Single<GetDiscussionTopicsResponse>

    /**
     * Every named part is a RequestBody that the caller must build. The audio file part may be
     * null, and Retrofit then skips it.
     */
    @Multipart
    @POST("v1/Feed/CreateDiscussion")
    fun addDiscussion(
        @Part("domain_id") domainId: RequestBody,
        @Part("topic_id") topicId: RequestBody,
        @Part("title") title: RequestBody,
        @Part("body") body: RequestBody,
        @Part audio: MultipartBody.Part?,
        @Part("duration") audioDuration: RequestBody
    ): Single<Discussion>

    /**
     * This uses the same path as getDiscussions but is filtered by id only, and the result is
     * parsed as the same list response type.
     */
    @GET("v1/Feed/GetDiscussions")
    fun getSingleDiscussions(@Query("id") modelId: Int): Single<GetDiscussionsResponse>

    @POST("v1/Feed/DeleteDiscussion")
    fun deleteDiscussion(@Query("id") commentId: Int): Single<EditDeleteResponse>

    /**
     * Here the existing audio is sent as a named text part, alongside the optional new audio file
     * part.
     */
    @Multipart
    @POST("v1/Feed/UpdateDiscussion")
    fun updateDiscussion(
        @Part("domain_id") domainId: RequestBody,
        @Part("topic_id") serviceId: RequestBody,
        @Part("id") commentId: RequestBody,
        @Part("body") body: RequestBody,
        @Part("audio") existingAudio: RequestBody,
        @Part audio: MultipartBody.Part?,
        @Part("duration") audioDuration: RequestBody
    ): Single<Discussion>
}
