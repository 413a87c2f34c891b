package mobi.ixtevan.raylibrary.features.discussions.model

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio
import mobi.ixtevan.raylibrary.features.discussions.api.DiscussionsService
import mobi.ixtevan.raylibrary.features.discussions.api.GetDiscussionTopicsResponse
import mobi.ixtevan.raylibrary.features.discussions.api.GetDiscussionsResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every Single here subscribes on the io scheduler and delivers on the main thread, so callers can
 * touch views in their handlers.
 */
@FeatureScope
class DiscussionsRepository @Inject constructor(
    private val service: DiscussionsService
) {

    /**
     * sortingMode follows the feed's sorter: 101 sorts by up-votes, 102 by comment count, anything
     * else by date. Null topic and date range are left out of the query.
     */
    fun getDiscussions(
        page: Int,
        endingTime: Long,
        topicId: Int?,
        sortingMode: Int,
        dateRange: Int?
    ): Single<GetDiscussionsResponse> {
        return service.getDiscussions(
            page,
            endingTime,
            topicId,
            if (sortingMode == SORT_BY_UPVOTES) 1 else null,
            if (sortingMode == SORT_BY_MOST_COMMENTED) 1 else null,
            dateRange
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTopics(searchText: String, page: Int): Single<GetDiscussionTopicsResponse> {
        return service.getTopics(searchText, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The voice note, if any, goes up as the "file" part under its own file name. duration is sent
     * as 0 when there is no voice note.
     */
    fun addDiscussion(
        topicId: Int,
        title: String,
        body: String,
        audioFilePath: String?,
        audioDuration: Int?
    ): Single<Discussion> {
        return service.addDiscussion(
            DomainManager.getActiveDomainId().toRequestBody(MultipartBody.FORM),
            topicId.toString().toRequestBody(MultipartBody.FORM),
            title.toRequestBody(MultipartBody.FORM),
            body.toRequestBody(MultipartBody.FORM),
            audioPart(audioFilePath),
            (audioDuration ?: 0).toString().toRequestBody(MultipartBody.FORM)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The list endpoint filtered by id: its first item is the discussion, none if it is gone.
     */
    fun getSingleDiscussion(discussionId: Int): Single<GetDiscussionsResponse> {
        return service.getSingleDiscussions(discussionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteDiscussion(discussionId: Int): Single<EditDeleteResponse> {
        return service.deleteDiscussion(discussionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * existingAudio is the voice note kept from before, sent as JSON ("null" when the discussion
     * keeps none); a new recording goes up as the "file" part.
     */
    fun updateDiscussion(
        topicId: Int,
        discussionId: Int,
        body: String,
        existingAudio: PostAudio?,
        newAudioFilePath: String?,
        audioDuration: Int?
    ): Single<Discussion> {
        return service.updateDiscussion(
            DomainManager.getActiveDomainId().toRequestBody(MultipartBody.FORM),
            topicId.toString().toRequestBody(MultipartBody.FORM),
            discussionId.toString().toRequestBody(MultipartBody.FORM),
            body.toRequestBody(MultipartBody.FORM),
            App.getAppComponent().customGson().toJson(existingAudio).toRequestBody(),
            audioPart(newAudioFilePath),
            (audioDuration ?: 0).toString().toRequestBody(MultipartBody.FORM)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun audioPart(audioFilePath: String?): MultipartBody.Part? {
        if (audioFilePath.isNullOrEmpty()) return null
        val file = File(audioFilePath)
        return MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(MultipartBody.FORM))
    }

    companion object {
        const val SORT_BY_UPVOTES = 101
        const val SORT_BY_MOST_COMMENTED = 102
    }
}
