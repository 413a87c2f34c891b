/*
 * Retrofit endpoints for the referral program: the account with its benefits, one page of redeemed
 * gifts, and redeeming a gift, each as a Single that emits once.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.api

import io.reactivex.Single
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.ReferralProfile
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RedeemGiftsService {

    @GET("v1/Referrals/GetReferralProfile")
    fun getReferralProfile(): Single<ReferralProfile>

    /**
     * The presenter treats page 1 as the first page.
     */
    @GET("v1/Referrals/GetRedeemedGifts")
    fun getRedeemedGifts(@Query("page") page: Int): Single<GetRedeemedGiftsResponse>

    /**
     * Answers the redeemed gift; not enough points is answered with an error status.
     */
    @POST("v1/Referrals/RedeemGift")
    fun redeemGift(@Query("gift_id") giftId: Int): Single<Gift>
}
