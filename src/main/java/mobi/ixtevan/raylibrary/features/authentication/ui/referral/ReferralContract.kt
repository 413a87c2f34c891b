/*
 * MVP contract for the referral step: the view shows the gifts a referred user gets and moves on
 * once the presenter accepts a referral code.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.referral

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.base.BasePresenter
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift

interface ReferralContract {

    interface View : BaseApiView {
        fun displayGifts(gifts: MutableList<Gift>)
        fun proceedWithRegistration(validReferralCode: String)
    }

    interface Presenter : BasePresenter<View> {
        fun checkReferralCode(referralCode: String)
    }
}
