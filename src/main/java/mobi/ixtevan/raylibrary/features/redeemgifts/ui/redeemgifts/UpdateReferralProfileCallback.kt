/*
 * Loads the user's referral profile into the redeem-gifts screen. On success it shows the points
 * balance, the upper-cased referral code and the gift list, and keeps the two store URLs on the
 * presenter for later use. A failed call fills the view with placeholders instead. An
 * incomplete-registration error opens a dialog in place of the base class's error handling.
 */
package mobi.ixtevan.raylibrary.features.redeemgifts.ui.redeemgifts

import java.util.Locale

import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.data.api.apiwrappers.ApiErrorHandler
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorType
import mobi.ixtevan.raylibrary.features.authentication.AuthenticationActivity
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.ReferralProfile

class UpdateReferralProfileCallback(private val presenter: RedeemGiftsPresenterImpl,
                                    view: RedeemGiftsContract.View)
    : SingleApiWrapper<ReferralProfile>(view as BaseApiView) {

    override fun onApiSuccess(response: ReferralProfile) {
        presenter.view.setPointsBalance(response.account.pointsBalance)

        val referralCode = response.account.referralCode
        val code = if (referralCode == null) {
            null
        } else {
            // Locale.ROOT keeps the result independent of the device language, so "abc1i" becomes
            // "ABC1I" even under a Turkish locale; a null code stays null.
            referralCode.uppercase(Locale.ROOT)
        }

        presenter.view.setReferralCode(code)
        presenter.view.displayGifts(response.benefits)

        presenter.appStoreUrl = response.appStoreUrl
        presenter.playStoreUrl = response.playStoreUrl
    }

    override fun onApiError() {
        super.onApiError()
        // -1 and "-" stand in for an unknown balance and code.
        presenter.view.setPointsBalance(-1)
        presenter.view.setReferralCode("-")
        presenter.view.displayGifts(emptyList())
    }

    override fun onError(throwable: Throwable) {
        val error = ApiErrorHandler.getErrorResponse(throwable)

        // Incomplete registration opens the dialog instead of the default error handling. error
        // is null for errors nothing is shown for (such as a 401, already handled).
        if (error?.type == ApiErrorType.INCOMPLETE_REGISTRATION) {
            AuthenticationActivity.showIncompleteRegistrationDialog(presenter.view.requireActivity(), true)
        } else {
            super.onError(throwable)
        }
    }

}
