/*
 * Runs a saved-card payment for the PaymentMethodContract view, including the security-code and
 * 3-D Secure steps the response wrapper can route to. payCreditCardTest posts a fixed charge.
 * showCSCDialog hands the card back to the view for its code. authenticateWith3DS calls
 * callAuthenticateWith3DS, whose HTML response Payment3DSWebViewActivity shows. Its completion
 * lambda feeds the order id and threeds id into payWith3DSFlow, which repeats the charge with both
 * ids. Each request runs on the IO scheduler, is observed on the main thread, and hides the loader
 * on error.
 */
package mobi.ixtevan.raylibrary.features.payment

import android.content.Context

import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.features.subscription.subscription_payment.SubscriptionPaymentMethodActivity
import mobi.ixtevan.raylibrary.`object`.CreditCard
import mobi.ixtevan.raylibrary.utils.RayUrlServer

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PaymentMethodPresenter(private val view: PaymentMethodContract.View) :
    PaymentMethodContract.Presenter {


    fun getService(): PaymentsService {

        return Retrofit.Builder().baseUrl(RayUrlServer.getMainUrlRaw() + "/")
            .client(App.getAppComponent().httpClient())
            .addConverterFactory(GsonConverterFactory.create(App.getAppComponent().customGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(PaymentsService::class.java)
    }

    /**
     * Charges amount 200 in AED for a food_delivery order on a restaurant entity, using card.id in
     * the active domain. csc is added only when cvv has text, so a first attempt without a code
     * sends no csc key.
     */
    override fun payCreditCardTest(card: CreditCard, cvv: String?) {
        view.showLoader()

        val body = JsonObject()
        body.addProperty("domain_id", DomainManager.getActiveDomainId())
        body.addProperty("amount", 200)
        body.addProperty("currency", "AED")
        body.addProperty("order_type", "food_delivery")
        body.addProperty("entity_type", "restaurant")
        body.addProperty("card_id", card.id)
        if (!cvv.isNullOrEmpty()) {
            body.addProperty("csc", cvv)
        }
        getService().payWithCard(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : PaymentsApiWrapper<PaymentsResponse>(null) {
                override fun onApiSuccess(response: PaymentsResponse) {

                }

                // The loader is hidden first so the view can collect the code for this same card.
                override fun showCSCDialog() {
                    view.hideLoader()
                    view.showCSCDialog(card)
                }

                // After the 3DS check the same card and security code pay again with the check's ids.
                override fun authenticateWith3DS(orderId: String) {
                    // The callback's first argument is the orderId that callAuthenticateWith3DS
                    // passes to on3DSVerified, so payWith3DSFlow gets that id unchanged plus the
                    // response's threeds id. googlePayToken is null on this card path.
                    callAuthenticateWith3DS(SubscriptionPaymentMethodActivity.ThreeDSCallback { id, threedsId ->
                        payWith3DSFlow(card, cvv, id, threedsId)
                    }, orderId, null)
                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }

            })
    }

    /**
     * Starts 3-D Secure for orderId in the active domain. google_pay_token is sent only when
     * non-null, so card flows send just domain_id and order_id.
     */
    override fun callAuthenticateWith3DS(
        threeDSCallback: SubscriptionPaymentMethodActivity.ThreeDSCallback, orderId: String, googlePayToken: String?
    ) {
        view.showLoader()
        val body = JsonObject()
        body.addProperty("domain_id", DomainManager.getActiveDomainId())
        body.addProperty("order_id", orderId)
        if (googlePayToken != null) {
            body.addProperty("google_pay_token", googlePayToken)
        }
        getService().authenticate3DS(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : PaymentsApiWrapper<PaymentsResponse>(null) {
                override fun onApiSuccess(response: PaymentsResponse) {
                    view.hideLoader()

                    // view.activity is cast to Context to open the HTML. The lambda reports this
                    // call's orderId together with the threedsId taken from this response.
                    Payment3DSWebViewActivity.launch(view.activity as Context, response.htmlBodyContent) {
                        threeDSCallback.on3DSVerified(orderId, response.threedsId)
                    }

                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }
            })
    }

    /**
     * Repeats the first charge body and adds order_id and threeds_id. Here csc is always sent, and
     * Gson writes a null cvv as a JSON null.
     */
    private fun payWith3DSFlow(card: CreditCard, cvv: String?, orderId: String, threedsId: String) {
        view.showLoader()

        val body = JsonObject()
        body.addProperty("domain_id", DomainManager.getActiveDomainId())
        body.addProperty("amount", 200)
        body.addProperty("currency", "AED")
        body.addProperty("order_type", "food_delivery")
        body.addProperty("entity_type", "restaurant")
        body.addProperty("card_id", card.id)
        body.addProperty("csc", cvv)
        body.addProperty("order_id", orderId)
        body.addProperty("threeds_id", threedsId)
        getService().payWithCard(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : PaymentsApiWrapper<PaymentsResponse>(null) {
                override fun onApiSuccess(response: PaymentsResponse) {
                    println(response)
                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }
            })
    }

    /**
     * shouldChangeCard only passes through to the view with the loaded cards.
     */
    override fun getCardsV2(shouldChangeCard: Boolean) {
        view.showLoader()
        getService().getCardsV2(DomainManager.getActiveDomainId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : PaymentsApiWrapper<GetCardsResponse>(null) {
                override fun onApiSuccess(response: GetCardsResponse) {
                    view.hideLoader()
                    view.onCardsLoaded(response.cards, shouldChangeCard)
                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }
            })
    }


}
