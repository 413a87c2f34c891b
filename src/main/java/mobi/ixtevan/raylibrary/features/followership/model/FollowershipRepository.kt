/*
 * Wraps the followership network calls in RxJava Singles that run on the IO scheduler and deliver
 * results on the Android main thread. After a successful follow or follower removal, the user
 * profile cached in S.prefs is updated by reading it, changing one count and writing it back. The
 * list calls only fetch one page, which can be narrowed by a search query.
 */
package mobi.ixtevan.raylibrary.features.followership.model

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.common.model.FollowState
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.followership.api.FollowershipService
import mobi.ixtevan.raylibrary.features.followership.api.GetFollowershipResponse
import mobi.ixtevan.raylibrary.features.followership.api.PostFollowResponse
import mobi.ixtevan.raylibrary.`object`.User
import mobi.ixtevan.raylibrary.utils.S

@FeatureScope
class FollowershipRepository @Inject constructor(private val service: FollowershipService) {

    fun followUser(
        userId: Int,
        followState: Int,
        isSubscribed: Int? = null
    ): Single<PostFollowResponse> {
        return service.followUser(userId, followState, isSubscribed)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { postFollowResponse ->
                if (isSubscribed == null) {
                    val userProfile: User = S.prefs.userProfile
                    // Any followState other than UNFOLLOWED's value counts as a follow. For
                    // example, 10 followees become 9 on an unfollow and 11 otherwise.
                    userProfile.followeesCount = if (followState == FollowState.UNFOLLOWED.value) {
                        userProfile.followeesCount - 1
                    } else {
                        userProfile.followeesCount + 1
                    }
                    S.prefs.userProfile = userProfile
                }
            }
    }

    fun removeFollower(userId: Int): Single<EditDeleteResponse> {
        return service.removeFollower(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Each success lowers the cached follower count by one, and the whole profile is
                // written back to S.prefs.
                val userProfile: User = S.prefs.userProfile
                userProfile.followersCount = userProfile.followersCount - 1
                S.prefs.userProfile = userProfile
            }
    }

    fun getFollowers(currentPage: Int, searchQuery: String? = null): Single<GetFollowershipResponse> {
        return service.getFollowers(currentPage, searchQuery)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFollowees(currentPage: Int, searchQuery: String? = null): Single<GetFollowershipResponse> {
        return service.getFollowees(currentPage, searchQuery)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
