package mobi.ixtevan.raylibrary.features.payment

import android.widget.Toast
import io.reactivex.observers.DisposableSingleObserver
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.base.BaseApiView
import mobi.ixtevan.raylibrary.data.api.apiwrappers.ApiErrorHandler
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse

/**
 * Observer for the payment calls. A payment answer that asks for the card's security code goes to
 * showCSCDialog, one that asks for a 3DS check goes to authenticateWith3DS, and any other answer
 * to onApiSuccess. Failures reach onApiError, which shows them.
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

    private var errorResponse: ApiErrorResponse? = null

    override fun onError(e: Throwable) {
        errorResponse = ApiErrorHandler.getErrorResponse(e)
        onApiError()
    }

    protected abstract fun onApiSuccess(response: T)

    /**
     * Shows the failure, when it is one to show (see ApiErrorHandler): on the view when there is one, else as a
     * toast with the server's message.
     */
    protected open fun onApiError() {
        val error = errorResponse ?: return
        if (view != null) {
            view.handleApiErrorResponseByType(error)
        } else {
            Toast.makeText(App.get(), error.dialogData?.message ?: App.get().getString(R.string.an_error_has_occurred),
                Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The payment needs the card's security code; pay again with it.
     */
    protected open fun showCSCDialog() {}

    /**
     * The payment of orderId waits for the card's 3DS check.
     */
    protected open fun authenticateWith3DS(orderId: String) {}
}
