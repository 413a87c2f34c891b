/*
 * Drives the referral screen: when the view starts it loads the benefit gifts, and each code the
 * user enters is checked with the server before registration goes on. Both calls go through the
 * repository and are added to one CompositeDisposable, which is cleared when the view stops.
 */
package mobi.ixtevan.raylibrary.features.authentication.ui.referral

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.authentication.model.AuthenticationRepository
import mobi.ixtevan.raylibrary.features.authentication.model.GetReferralCodeResponse
import mobi.ixtevan.raylibrary.features.redeemgifts.model.redeemgifts.Gift

class ReferralPresenterImpl @Inject constructor(
    private val repo: AuthenticationRepository,
    private val disposable: CompositeDisposable
) : ReferralContract.Presenter {

    /**
     * Set in onViewAttached; any call before that throws UninitializedPropertyAccessException, so
     * the view must be attached first.
     */
    private lateinit var view: ReferralContract.View

    override fun onViewAttached(view: ReferralContract.View) {
        this.view = view
    }

    /**
     * Loads the benefits a referred user gets. On error the list is shown empty.
     */
    override fun onViewStarted() {
        disposable.add(repo.getBenefits()
            .subscribeWith(object : SingleApiWrapper<List<Gift>>(view) {
                override fun onApiSuccess(response: List<Gift>) {
                    // Copied into a new mutable list because displayGifts takes a MutableList.
                    view.displayGifts(response.toMutableList())
                }

                override fun onApiError() {
                    super.onApiError()
                    view.displayGifts(mutableListOf())
                }
            }))
    }

    override fun onViewStopped() {
        // clear(), not dispose(): the fragment may build its view again with this presenter.
        disposable.clear()
    }

    /**
     * Each call starts its own request and adds a new subscription; earlier checks are not
     * cancelled.
     */
    override fun checkReferralCode(referralCode: String) {
        disposable.add(repo.checkReferralCode(referralCode)
            .subscribeWith(object : SingleApiWrapper<GetReferralCodeResponse>(view) {
                override fun onApiSuccess(response: GetReferralCodeResponse) {
                    if (response.isValid) {
                        // Passes on the code as the user typed it, not response.referralCode.
                        view.proceedWithRegistration(referralCode)
                    } else {
                        view.showMessage(R.string.referral__invalid_code)
                    }
                }
            }))
    }
}
