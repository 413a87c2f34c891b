/*
 * Receives the revenue of the selected range and passes it to the view's revenue panel. On
 * failure, the SingleApiWrapper error handling runs first, and then the revenue panel shows the
 * generic try-again message.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord

import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordMetaRevenueResponse

/**
 * Shows the revenue of the chosen range, or the error in its place.
 */
class MetaRevenueObserver(
    private val presenter: LandlordContract.Presenter,
    private val view: LandlordContract.View
) : SingleApiWrapper<GetLandlordMetaRevenueResponse>(view) {

    override fun onApiSuccess(response: GetLandlordMetaRevenueResponse) {
        view.setRevenue(response)
    }

    override fun onApiError() {
        // The base handling runs before the revenue panel switches to its error state.
        super.onApiError()
        view.setRevenueError(R.string.error_again)
    }
}
