package mobi.ixtevan.raylibrary.features.payment

import io.reactivex.observers.DisposableSingleObserver
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.data.api.apiwrappers.ApiErrorHandler

/**
 * Observer for the payment calls. A payment answer that asks for the card's security code goes to
 * showCSCDialog, one that asks for a 3DS check goes to authenticateWith3DS, and any other answer
 * to onApiSuccess. Failures are shown on the view, when there is one, then reach onApiError.
 */
abstract class PaymentsApiWrapper<T : Any>(private val view: BaseApiView?) : DisposableSingleObserver<T>() {

    override fun onSuccess(response: T) {
        if (response is PaymentsResponse) {
            val orderId = response.orderId
            if (response.status == PaymentsResponse.STATUS_CSC_REQUIRED) {
                showCSCDialog()
                return
            }
            if (response.status == PaymentsResponse.STATUS_3DS_REQUIRED && orderId != null) {
                authenticateWith3DS(orderId)
                return
            }
        }
        onApiSuccess(response)
    }

    override fun onError(e: Throwable) {
        val errorResponse = ApiErrorHandler.getErrorResponse(e)
        if (errorResponse != null) view?.handleApiErrorResponseByType(errorResponse)
        onApiError()
    }

    protected abstract fun onApiSuccess(response: T)

    protected open fun onApiError() {}

    /**
     * The payment needs the card's security code; pay again with it.
     */
    protected open fun showCSCDialog() {}

    /**
     * The payment of orderId waits for the card's 3DS check.
     */
    protected open fun authenticateWith3DS(orderId: String) {}
}
