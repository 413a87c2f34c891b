/*
 * Contract between the redeem-gifts screen and its presenter: the presenter loads the referral
 * profile and redeems gifts, and drives the View through the setters and show calls below.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts

import androidx.fragment.app.FragmentActivity
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift

interface RedeemGiftsContract {

    interface View : BaseApiView {
        fun setReferralCode(referralCode: String?)

        /**
         * -1 stands for an unknown balance.
         */
        fun setPointsBalance(pointsBalance: Int)
        fun displayGifts(gifts: List<Gift>)
        fun setContentLoading()
        /**
         * redeemGift reports its outcome through one of these two calls.
         */
        fun showSuccessfullyRedeemedGift()
        fun showErrorRedeemingGift()
        fun requireActivity(): FragmentActivity
    }

    interface Presenter : BasePresenter<View> {
        fun getplayStoreUrl(): String?
        fun getAppStoreUrl(): String?
        fun redeemGift(gift: Gift)
        fun updateReferralProfile()
    }
}
