/*
 * Retrofit endpoints for listing blocked users page by page and for blocking or unblocking one
 * user by id.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BlockUsersService {

    @GET("v1/Feed/GetBlockedUsers")
    fun getBlockedUsers(@Query("page") page: Int): Single<GetBlockedUsersResponse>

    /**
     * Ids travel as query parameters, even on the POST calls.
     */
    @POST("v1/Feed/UnblockUser")
    fun unBlockUser(@Query("blocked_user_id") blockedUserId: Int): Single<UnblockUserResponse>

    @POST("v1/Feed/BlockUser")
    fun blockUser(@Query("block_user_id") blockUserId: Int): Single<BlockUserResponse>
}
