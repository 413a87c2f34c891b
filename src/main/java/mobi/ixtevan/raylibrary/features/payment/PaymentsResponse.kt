package mobi.ixtevan.raylibrary.features.payment

/**
 * The payment server's answer to Pay and AuthenticateWith3DS. `status` tells what the payment
 * still needs: "csc_required" (the card's security code), "3ds_required" (a 3DS check of
 * `order_id`), or nothing more. AuthenticateWith3DS sends the 3DS page as `html_body_content` and
 * the check's id as `threeds_id`.
 */
data class PaymentsResponse(
    val status: String? = null,
    val orderId: String? = null,
    val htmlBodyContent: String = "",
    val threedsId: String = ""
) {
    companion object {
        const val STATUS_CSC_REQUIRED = "csc_required"
        const val STATUS_3DS_REQUIRED = "3ds_required"
    }
}
