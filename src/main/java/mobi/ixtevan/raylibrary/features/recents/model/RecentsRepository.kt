/*
 * Coordinates activity items and feed posts between the network and the local DAO. Reads of
 * activity items come from the DAO as Flowables, which run on the io scheduler and deliver on the
 * main thread. The update*FromApi methods subscribe to a RecentsService call at once and write
 * each successful result back through the DAO, which lets those Flowables emit the new rows. The
 * feed, audio, delete and upvote methods pass straight to the network with fixed filter flags and
 * return Singles delivered on the main thread.
 */
package mobi.ixtevan.raylibrary.features.recents.model

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import mobi.ixtevan.raylibrary.common.ui.PostsSorter
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.requests.feed.PostDeleteFeedApiAccess
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.recents.api.GetRecentsResponse
import mobi.ixtevan.raylibrary.features.recents.api.GetThreadedPostsResponse
import mobi.ixtevan.raylibrary.features.recents.api.GetUpvotesResponse
import mobi.ixtevan.raylibrary.features.recents.api.RecentsService
import mobi.ixtevan.raylibrary.features.recents.database.dao.RecentsDao
import mobi.ixtevan.raylibrary.features.recents.utils.RecentsUtils

import okhttp3.ResponseBody

@FeatureScope
class RecentsRepository @Inject constructor(
    private val service: RecentsService,
    private val recentsDao: RecentsDao
) {

    /**
     * This is the per_page value used for the latest-items request.
     */
    private val recentPostsCount = 4

    /**
     * The DAO Flowable keeps emitting after each table change, so observers refresh without
     * another call.
     */
    fun getLatestRecents(): Flowable<List<Recent>> {
        return recentsDao
            .getLatestRecentsDistinct()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllRecents(): Flowable<List<Recent>> {
        return recentsDao
            .getAllRecentsDistinct()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * subscribeWith starts the request at once and returns the wrapper itself, so the caller does
     * not subscribe again. observeOn(io) keeps the success callback and its database write off the
     * main thread.
     */
    fun updateLatestRecentsFromApi(): SingleApiWrapper<GetRecentsResponse> {
        return service.getRecents(recentPostsCount)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : SingleApiWrapper<GetRecentsResponse>(null) {

                override fun onApiSuccess(response: GetRecentsResponse) {
                    updateRecentsInDb(response.items)
                }
            })
    }

    fun updateRecentFromApi(recentId: Int): SingleApiWrapper<Recent> {
        return service.getRecent(recentId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : SingleApiWrapper<Recent>(null) {

                override fun onApiSuccess(response: Recent) {
                    updateRecentInDb(response)
                    // The id is reset to -1 only after a successful refresh, so a failed request
                    // leaves it as it was.
                    RecentsUtils.lastOpenedRecentId = -1
                }
            })
    }

    fun updateAllRecentsFromApi(): SingleApiWrapper<GetRecentsResponse> {
        // Asking for 1000 items per page fetches the whole list in one request.
        return service.getRecents(1000)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : SingleApiWrapper<GetRecentsResponse>(null) {

                override fun onApiSuccess(response: GetRecentsResponse) {
                    // The DAO method both inserts the fetched items and removes stored ones, so
                    // the table follows the server list.
                    insertAndDeleteOldRecentsInDb(response.items)
                }
            })
    }

    /**
     * This is fire and forget: the empty error handler consumes failures, so RxJava's global error
     * handler is never reached and nothing is reported to the caller.
     */
    private fun updateRecentInDb(recent: Recent) {
        Completable
            .fromAction {
                recentsDao.updateRecent(recent)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({/*onComplete*/ }, {/*onError*/ })
    }

    private fun updateRecentsInDb(recents: List<Recent>) {
        // An empty response skips the write entirely; for insertAndDeleteOldRecentsInDb this means
        // old rows stay instead of being cleared.
        if (recents.isNotEmpty()) {
            Completable
                .fromAction {
                    recentsDao.updateRecents(recents)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({/*onComplete*/ }, {/*onError*/ })
        }
    }

    private fun insertAndDeleteOldRecentsInDb(recents: List<Recent>) {
        if (recents.isNotEmpty()) {
            Completable
                .fromAction {
                    recentsDao.insertAndDeleteOldRecentsInDb(recents)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({/*onComplete*/ }, {/*onError*/ })
        }
    }

    /**
     * This asks the followees endpoint for posts with attached entities and with both the news and
     * events filters off.
     */
    fun getFollowedFeed(
        currentPage: Int,
        endingTime: Long,
        postedBy: Int?,
        sortingMode: Int,
        dateRange: Int?,
        searchQuery: String?
    ): Single<GetThreadedPostsResponse> {
        return getFollowedFeed(currentPage, endingTime, 1, 0, 0, postedBy, sortingMode, dateRange, searchQuery)
    }

    /**
     * This is the same as getFollowedFeed, with identical flags, but calls the general feed
     * endpoint.
     */
    fun getAllFeed(
        currentPage: Int,
        endingTime: Long,
        postedBy: Int?,
        sortingMode: Int,
        dateRange: Int?,
        searchQuery: String?
    ): Single<GetThreadedPostsResponse> {
        return getFeed(currentPage, endingTime, 1, 0, 0, postedBy, sortingMode, dateRange, searchQuery)
    }

    /**
     * newsOnly is set to 1, and searchQuery falls back to its null default, so no search parameter
     * is sent.
     */
    fun getNewsFeed(
        currentPage: Int,
        endingTime: Long,
        postedBy: Int?,
        sortingMode: Int,
        dateRange: Int?
    ): Single<GetThreadedPostsResponse> {
        return getFeed(currentPage, endingTime, 1, 1, 0, postedBy, sortingMode, dateRange)
    }

    /**
     * eventsOnly is set to 1, and no search query is sent.
     */
    fun getEventsFeed(
        currentPage: Int,
        endingTime: Long,
        postedBy: Int?,
        sortingMode: Int,
        dateRange: Int?
    ): Single<GetThreadedPostsResponse> {
        return getFeed(currentPage, endingTime, 1, 0, 1, postedBy, sortingMode, dateRange)
    }

    /**
     * This is the only variant that sends include_attached_entities=0.
     */
    fun getCommunityFeed(
        currentPage: Int,
        endingTime: Long,
        postedBy: Int?,
        sortingMode: Int,
        dateRange: Int?
    ): Single<GetThreadedPostsResponse> {
        return getFeed(currentPage, endingTime, 0, 0, 0, postedBy, sortingMode, dateRange)
    }

    private fun getFeed(
        currentPage: Int,
        endingTime: Long,
        includeAttachedEntities: Int,
        newsOnly: Int,
        eventsOnly: Int,
        postedBy: Int?,
        sortingMode: Int,
        dateRange: Int?,
        searchQuery: String? = null
    ): Single<GetThreadedPostsResponse> {
        // sortingMode becomes two mutually exclusive flags. For example, SORT_BY_UPVOTES sends
        // sort_by_upvotes=1 and omits sort_by_most_commented as null, while any other mode omits
        // both.
        return service.getFeed(
            currentPage,
            endingTime,
            includeAttachedEntities,
            newsOnly,
            eventsOnly,
            postedBy,
            if (sortingMode == PostsSorter.SORT_BY_UPVOTES) 1 else null,
            if (sortingMode == PostsSorter.SORT_BY_MOST_COMMENTED) 1 else null,
            dateRange,
            searchQuery
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This mirrors getFeed, down to the same sort mapping, but calls the followees endpoint.
     */
    private fun getFollowedFeed(
        currentPage: Int,
        endingTime: Long,
        includeAttachedEntities: Int,
        newsOnly: Int,
        eventsOnly: Int,
        postedBy: Int?,
        sortingMode: Int,
        dateRange: Int?,
        searchQuery: String? = null
    ): Single<GetThreadedPostsResponse> {
        return service.getFollowedFeed(
            currentPage,
            endingTime,
            includeAttachedEntities,
            newsOnly,
            eventsOnly,
            postedBy,
            if (sortingMode == PostsSorter.SORT_BY_UPVOTES) 1 else null,
            if (sortingMode == PostsSorter.SORT_BY_MOST_COMMENTED) 1 else null,
            dateRange,
            searchQuery
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSingleFeed(feedId: Int): Single<GetThreadedPostsResponse> {
        return service.getSingleFeed(feedId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFeedAudioFile(fileName: String, itemId: Int?, threadCommentId: Int?): Single<ResponseBody> {
        return service.getFeedAudioFile(fileName, itemId, threadCommentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Deletion goes through a new PostDeleteFeedApiAccess created on each call rather than through
     * RecentsService.
     */
    fun deleteFeed(feedId: Int): Single<ApiResponse> {
        return PostDeleteFeedApiAccess().deleteFeed(feedId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * pageNumber is passed through unchanged as the page query, so the caller does the paging.
     */
    fun getUpvotes(feedId: Int, pageNumber: Int): Single<GetUpvotesResponse> {
        return service.getUpvotes(feedId, pageNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
