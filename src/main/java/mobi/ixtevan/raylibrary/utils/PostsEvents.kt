package mobi.ixtevan.raylibrary.utils

import io.reactivex.subjects.PublishSubject
import mobi.ixtevan.raylibrary.data.api.model.feed.Feed
import mobi.ixtevan.raylibrary.features.discussions.model.Discussion

/**
 * App-wide events about posts, so every open list showing a post follows its changes (an edit, a
 * vote, a deletion...). Subscribers get only what is sent after they subscribe.
 */
object PostsEvents {

    val onFeedUpdated: PublishSubject<Feed> = PublishSubject.create()
    val onFeedsUpdated: PublishSubject<List<Feed>> = PublishSubject.create()
    val onFeedDeleted: PublishSubject<Int> = PublishSubject.create()
    val onDiscussionUpdated: PublishSubject<Discussion> = PublishSubject.create()
    val onDiscussionDeleted: PublishSubject<Int> = PublishSubject.create()
    val onUserBlocked: PublishSubject<Int> = PublishSubject.create()
    val onSearchInsideFeed: PublishSubject<String> = PublishSubject.create()

    fun notifyFeedUpdated(feed: Feed) = onFeedUpdated.onNext(feed)

    fun notifyFeedDeleted(feedId: Int) = onFeedDeleted.onNext(feedId)

    fun notifyDiscussionUpdated(discussion: Discussion) = onDiscussionUpdated.onNext(discussion)

    fun notifyDiscussionDeleted(discussionId: Int) = onDiscussionDeleted.onNext(discussionId)

    fun notifyUserBlocked(userId: Int) = onUserBlocked.onNext(userId)

    /**
     * An empty query ends the search.
     */
    fun searchInsideFeed(query: String) = onSearchInsideFeed.onNext(query)
}
