package mobi.ixtevan.raylibrary.features.more.ui.more

import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.data.api.apiwrappers.SingleApiWrapper
import mobi.ixtevan.raylibrary.features.idCard.api.IDCardResponse
import mobi.ixtevan.raylibrary.utils.qrcode.QrCodeHandler

/**
 * Turns the user's ID card into the QR tile of the More tab. No card, or a QR that cannot be
 * drawn, shows the placeholder instead.
 */
class UserQrObserver(
    private val presenter: MoreContract.Presenter,
    private val view: MoreContract.View
) : SingleApiWrapper<IDCardResponse>(view) {

    override fun onApiSuccess(response: IDCardResponse) {
        val card = response.card
        val qrImage = card?.cardId?.let { QrCodeHandler.generateQrCodeImage(it, 500) }
        if (card != null && qrImage != null) {
            view.setUserQrCard(qrImage, card)
        } else {
            view.setUserQrError(R.drawable.icon_qr_placeholder)
        }
    }

    override fun onApiError() {
        super.onApiError()
        view.setUserQrError(R.drawable.icon_qr_placeholder)
    }
}
