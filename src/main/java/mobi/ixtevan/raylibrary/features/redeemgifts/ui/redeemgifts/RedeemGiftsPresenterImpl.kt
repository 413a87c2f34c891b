/*
 * Presenter for the redeem-gifts screen: it keeps the attached view, loads the referral profile
 * when the view starts and sends redeem requests, holding every request in one CompositeDisposable
 * that is cleared when the view stops.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.redeemgifts.model.RedeemGiftsRepository
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift

class RedeemGiftsPresenterImpl @Inject constructor(
    private val repo: RedeemGiftsRepository,
    private val disposable: CompositeDisposable
) : RedeemGiftsContract.Presenter {

    /**
     * Set by onViewAttached; updateReferralProfile and redeemGift read it, so calling either
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var view: RedeemGiftsContract.View

    /**
     * Store links of the app, from the referral profile; shared with the referral code.
     */
    @get:JvmName("getAppStoreUrlValue")
    var appStoreUrl: String? = null
    var playStoreUrl: String? = null

    override fun onViewAttached(view: RedeemGiftsContract.View) {
        this.view = view
    }

    override fun onViewStarted() {
        updateReferralProfile()
    }

    override fun onViewStopped() {
        // clear, not dispose, so the same container still accepts new requests when the view
        // starts again.
        disposable.clear()
    }

    override fun getplayStoreUrl(): String? = playStoreUrl

    /**
     * The appStoreUrl property's getter is renamed by JvmName because its default JVM name,
     * getAppStoreUrl, would clash with this function.
     */
    override fun getAppStoreUrl(): String? = appStoreUrl

    override fun updateReferralProfile() {
        disposable.add(repo.getReferralProfile()
            .subscribeWith(UpdateReferralProfileCallback(this, view)))
    }

    override fun redeemGift(gift: Gift) {
        disposable.add(repo.redeemGift(gift.id)
            .subscribeWith(object : SingleApiWrapper<Gift>(view) {
                override fun onApiSuccess(response: Gift) {
                    view.showSuccessfullyRedeemedGift()
                }

                override fun onApiError() {
                    super.onApiError()
                    view.showErrorRedeemingGift()
                }
            }))
    }
}
