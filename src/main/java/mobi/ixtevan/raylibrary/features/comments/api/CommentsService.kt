/*
 * Declares the Retrofit endpoints for thread comments: paged and single reads, a fetch of newer
 * comments, multipart add and edit that can carry an audio file, and JSON-body delete and report.
 * Every call except the report returns an RxJava Single, and the report is a suspend function.
 */
package mobi.ixtevan.raylibrary.features.comments.api

import com.google.gson.JsonObject
import io.reactivex.Single
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface CommentsService {

    // Get comments
    @GET("v1/Threads/GetThreadComments")
    fun getComments(
        @Query("item_id") itemId: Int,
        @Query("depth") depth: Int,
        @Query("page") page: Int,
        @Query("parent_id") parentId: Int?,
        @Query("per_page") perPage: Int
    ): Single<GetCommentsResponse>

    /**
     * Retrofit drops a null part, so a top-level or audio-only comment simply omits parent_id or
     * content; the unnamed audio part brings its own form-data name.
     */
    @Multipart
    @POST("v1/Threads/AddThreadComment")
    fun addThreadComment(
        @Part("domain_id") domainId: RequestBody,
        @Part("item_id") itemId: RequestBody,
        @Part("parent_id") parentId: RequestBody?,
        @Part("content") comment: RequestBody?,
        @Part audioFile: MultipartBody.Part?,
        @Part("duration") audioDuration: RequestBody?
    ): Single<Comment>

    @POST("v1/Threads/DeleteThreadComment")
    fun deleteComment(
        @Body payload: JsonObject
    ): Single<EditDeleteResponse>

    /**
     * The kept audio goes in its own part next to an optional new file part, so an edit can keep,
     * replace or drop the recording.
     */
    @Multipart
    @POST("v1/Threads/EditThreadComment")
    fun editThreadComment(
        @Part("domain_id") domainId: RequestBody,
        @Part("item_id") modelId: RequestBody,
        @Part("id") commentId: RequestBody,
        @Part("content") commentContent: RequestBody?,
        @Part("audio") originalAudio: RequestBody?,
        @Part newAudioFile: MultipartBody.Part?,
        @Part("duration") audioDuration: RequestBody?
    ): Single<Comment>

    // Get single thread comment
    @GET("v1/Threads/GetSingleThreadComment")
    fun getSingleThreadComment(
        @Query("item_id") modelId: Int,
        @Query("thread_comment_id") commentId: Int,
        @Query("parent_id") parentId: Int?,
    ): Single<mobi.ixtevan.raylibrary.features.comments.model.Comment>

    @GET("v1/Threads/GetNewThreadComments")
    fun getNewThreadComments(
        @Query("item_id") itemId: Int,
        @Query("to") to: String,
    ): Single<List<mobi.ixtevan.raylibrary.features.comments.model.Comment>>

    /**
     * Because this is suspend with no return type, a non-2xx response is thrown to the calling
     * coroutine instead of arriving as an error Single.
     */
    @POST("v1/Feed/Report")
    suspend fun submitReport(
        @Body payload: JsonObject,
    )
}
