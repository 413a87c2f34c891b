/*
 * Retrofit API for the More tab; getIDCard fetches one user's ID card, sending the id as the
 * user_id query parameter.
 */
package mobi.ixtevan.raylibrary.features.more.api

import io.reactivex.Single
import mobi.ixtevan.raylibrary.features.idCard.api.IDCardResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MoreService {

    /**
     * The same path as IDCardService.getIDCard.
     */
    @GET("v1/IDCard/GetIDCard")
    fun getIDCard(@Query("user_id") userId: String): Single<IDCardResponse>
}
