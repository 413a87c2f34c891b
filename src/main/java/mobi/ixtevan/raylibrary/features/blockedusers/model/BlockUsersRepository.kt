/*
 * Wraps the blocked-users service so each call runs its request on the IO scheduler and delivers
 * its result on the Android main thread. All three methods apply the same scheduling, so callers
 * can subscribe from UI code and update views directly in their success and error handlers.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.model

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.blockedusers.api.BlockUserResponse
import mobi.ixtevan.raylibrary.features.blockedusers.api.BlockUsersService
import mobi.ixtevan.raylibrary.features.blockedusers.api.GetBlockedUsersResponse
import mobi.ixtevan.raylibrary.features.blockedusers.api.UnblockUserResponse

@FeatureScope
class BlockUsersRepository @Inject constructor(private val service: BlockUsersService) {

    /**
     * The page value is passed through unchanged; its numbering base is set by the service.
     */
    fun getBlockedUsers(page: Int): Single<GetBlockedUsersResponse> {
        return service.getBlockedUsers(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun unblockUser(blockedUserId: Int): Single<UnblockUserResponse> {
        return service.unBlockUser(blockedUserId = blockedUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun blockUser(blockUserId: Int): Single<BlockUserResponse> {
        return service.blockUser(blockUserId = blockUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
