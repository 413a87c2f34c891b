package mobi.ixtevan.raylibrary.features.payment

import android.app.Activity
import mobi.ixtevan.raylibrary.`object`.CreditCard
import mobi.ixtevan.raylibrary.features.subscription.subscription_payment.SubscriptionPaymentMethodActivity

interface PaymentMethodContract {

    interface View {
        /**
         * The screen's activity, which the 3DS page is opened from.
         */
        val activity: Activity?

        fun showLoader()
        fun hideLoader()

        /**
         * Asks for the security code of the card, then pays again with it.
         */
        fun showCSCDialog(card: CreditCard)
        fun onCardsLoaded(cards: List<CreditCard>, shouldChangeCard: Boolean)
    }

    interface Presenter {
        fun payCreditCardTest(card: CreditCard, cvv: String?)
        fun callAuthenticateWith3DS(
            threeDSCallback: SubscriptionPaymentMethodActivity.ThreeDSCallback,
            orderId: String,
            googlePayToken: String?
        )

        fun getCardsV2(shouldChangeCard: Boolean)
    }
}
