/*
 * Receives the landlord metadata response and passes it to the view's dues panel. On failure, the
 * SingleApiWrapper error handling runs first, and then the dues panel shows the generic try-again
 * message.
 */
package mobi.ixtevan.raylibrary.features.leasemanagement.ui.landlord

import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.leasemanagement.api.GetLandlordMetaDataResponse

/**
 * Shows the dashboard's dues figures and counts, or the error in their place.
 */
class MetaDataObserver(
    private val presenter: LandlordContract.Presenter,
    private val view: LandlordContract.View
) : SingleApiWrapper<GetLandlordMetaDataResponse>(view) {

    override fun onApiSuccess(response: GetLandlordMetaDataResponse) {
        view.setMetaData(response)
    }

    override fun onApiError() {
        // The base handling runs before the dues panel switches to its error state.
        super.onApiError()
        view.setMetaDataError(R.string.error_again)
    }
}
