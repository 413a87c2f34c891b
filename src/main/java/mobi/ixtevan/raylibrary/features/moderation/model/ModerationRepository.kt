/*
 * Wraps each ModerationService call so that the request runs on the io scheduler and its result
 * arrives on the Android main thread. Subscribers can therefore update views directly. One
 * repository exists per FeatureScope, and no request is sent until the returned Single is
 * subscribed.
 */
package mobi.ixtevan.raylibrary.features.moderation.model

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.moderation.api.ModerationService

@FeatureScope
class ModerationRepository @Inject constructor(
    private val service: ModerationService
){

    /**
     * subscribeOn picks the thread that performs the request, and observeOn moves the success and
     * error callbacks to the main thread.
     */
    fun deletePost(postId: Int): Single<EditDeleteResponse> {
        return service.deletePost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both ids are passed through in the same order the service declares them.
     */
    fun deleteComment(postId: Int, commentId: Int): Single<EditDeleteResponse> {
        return service.deleteComment(postId, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same threading as deletePost: the request runs on io and the result is delivered on the main
     * thread.
     */
    fun lockPost(postId: Int): Single<EditDeleteResponse> {
        return service.lockPost(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun blurPost(postId: Int): Single<EditDeleteResponse> {
        return service.blurPost(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the endpoint differs; the threading and response type match the other calls.
     */
    fun sendTrendingNotification(postId: Int): Single<EditDeleteResponse> {
        return service.sendTrendingNotification(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
