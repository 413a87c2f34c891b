package mobi.ixtevan.raylibrary.features.followership.ui

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells open screens (the feed) that the current user followed or unfollowed someone. Each event
 * carries the other user's id.
 */
object FollowershipEvents {
    private val followUserSubject = PublishSubject.create<Int>()
    private val unfollowUserSubject = PublishSubject.create<Int>()

    val onFollowUser: Observable<Int> = followUserSubject
    val onUnfollowUser: Observable<Int> = unfollowUserSubject

    fun notifyUserFollowed(userId: Int) = followUserSubject.onNext(userId)

    fun notifyUserUnfollowed(userId: Int) = unfollowUserSubject.onNext(userId)
}
