/*
 * Turns plain arguments into the multipart parts or JSON bodies that the comments endpoints
 * expect. Add, edit, delete and report requests are stamped with the active domain id from
 * DomainManager. Each Rx method subscribes on the IO scheduler and observes on the Android main
 * thread, so callers subscribe from the UI and get results there. The report call is suspend and
 * leaves threading to its caller.
 */
package mobi.ixtevan.raylibrary.features.comments.model

import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.comments.api.CommentsService
import mobi.ixtevan.raylibrary.features.comments.api.GetCommentsResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@FeatureScope
class CommentsRepository @Inject constructor(
    private val service: CommentsService
) {

    /**
     * A null parentId, the default, leaves parent_id out of the query string.
     */
    fun getComments(
        itemId: Int,
        depth: Int,
        page: Int,
        parentId: Int? = null,
        perPage: Int
    ): Single<GetCommentsResponse> {
        return service.getComments(itemId, depth, page, parentId, perPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addComment(
        itemId: Int,
        parentId: Int,
        comment: String?,
        audioFilePath: String?,
        audioDuration: Int?
    ): Single<Comment> {
        // A non-empty path becomes a form-data part named audio_file that carries the file's own
        // name, for example "rec.m4a" for "/x/rec.m4a". A null or empty path yields no part, so
        // the comment is sent without audio. OkHttp reads the file only when the body is written,
        // not here.
        val audioReqBody = audioFilePath?.let {
            if (it.isNotEmpty()) {
                val file = File(it)
                file.asRequestBody(MultipartBody.FORM).let {
                    MultipartBody.Part.createFormData("audio_file", file.name, it)
                }
            } else {
                null
            }
        } ?: run {
            null
        }

      // A parentId of zero or below sends no parent_id part and makes a top-level comment: 0 omits
      // the part, while 42 sends "42". Content and duration are likewise left out when null.
      return service.addThreadComment(
            DomainManager.getActiveDomainId().toRequestBody(MultipartBody.FORM),
            itemId.toString().toRequestBody(MultipartBody.FORM),
            if (parentId > 0) parentId.toString()
                .toRequestBody(MultipartBody.FORM) else null,
            comment?.toRequestBody(MultipartBody.FORM),
            audioReqBody,
            audioDuration?.toString()?.toRequestBody(MultipartBody.FORM)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * modelId is already a string and goes out as item_id. When originalAudio is present, it is
     * serialised to JSON with the app's custom Gson and sent as the audio part. Any new file is
     * turned into a part in the same way as in addComment.
     */
    fun editComment(
        modelId: String,
        commentId: Int,
        commentContent: String?,
        originalAudio: PostAudio?,
        newAudioFilePath: String?,
        audioDurationInSeconds: Int?
    ): Single<Comment> {
        val newAudioReqBody = newAudioFilePath?.let {
            if (it.isNotEmpty()) {
                val file = File(it)
                file.asRequestBody(MultipartBody.FORM).let {
                    MultipartBody.Part.createFormData("audio_file", file.name, it)
                }
            } else {
                null
            }
        } ?: run {
            null
        }

        return service.editThreadComment(
            DomainManager.getActiveDomainId().toRequestBody(MultipartBody.FORM),
            modelId.toRequestBody(MultipartBody.FORM),
            commentId.toString().toRequestBody(MultipartBody.FORM),
            commentContent?.toRequestBody(MultipartBody.FORM),
            originalAudio?.let {
                App.getAppComponent().customGson().toJson(it).toRequestBody()
            },
            newAudioReqBody,
            audioDurationInSeconds?.toString()?.toRequestBody(MultipartBody.FORM)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike add and edit, delete sends a JSON body, with the Long id written as a JSON number.
     */
    fun deleteComment(
        commentId: Long
    ): Single<EditDeleteResponse> {
        val body = JsonObject().apply {
            addProperty("domain_id", DomainManager.getActiveDomainId())
            addProperty("id", commentId)
        }

        return service.deleteComment(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun submitReport(
        discussionId: Int,
        commentId: Int?,
        reason: String?,
    ) {
        val body = JsonObject().apply {
            addProperty("domain_id", DomainManager.getActiveDomainId())
            addProperty("item_id", discussionId)
            // A null commentId leaves out thread_comment_id, so the report targets the discussion
            // itself.
            if (commentId != null) {
                addProperty("thread_comment_id", commentId)
            }
            addProperty("reason", reason)
        }
        service.submitReport(body)
    }

    fun getSingleThreadComment(
        modelId: Int,
        commentId: Int,
        parentCommentId: Int?
    ): Single<Comment> {
        return service.getSingleThreadComment(modelId, commentId, parentCommentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * lastFetchedTime is passed through unchanged as the endpoint's to value.
     */
    fun getNewThreadComment(
        itemId: Int,
        lastFetchedTime: String,
    ): Single<List<Comment>> {
        return service.getNewThreadComments(itemId, lastFetchedTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
