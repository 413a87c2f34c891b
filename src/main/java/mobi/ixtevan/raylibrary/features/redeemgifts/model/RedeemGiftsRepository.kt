/*
 * Wraps each RedeemGiftsService call so that its Single runs the request on the IO scheduler and
 * delivers the result or error on the Android main thread. It does no caching and no mapping, and
 * each returned Single does nothing until it is subscribed.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.model

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.redeemgifts.api.GetRedeemedGiftsResponse
import mobi.ixtevan.raylibrary.features.redeemgifts.api.RedeemGiftsService
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.ReferralProfile

@FeatureScope
class RedeemGiftsRepository @Inject constructor(
    private val service: RedeemGiftsService
) {
    fun getReferralProfile(): Single<ReferralProfile> = service.getReferralProfile().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The page number is passed to the service unchanged; this class keeps no paging state.
     */
    fun getRedeemedGifts(page: Int): Single<GetRedeemedGiftsResponse> = service.getRedeemedGifts(page).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits the Gift returned by the service for the given id, and errors reach the subscriber on
     * the main thread.
     */
    fun redeemGift(giftId: Int): Single<Gift> = service.redeemGift(giftId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
