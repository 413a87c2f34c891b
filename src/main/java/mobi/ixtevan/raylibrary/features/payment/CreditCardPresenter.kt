/*
 * Drives a saved-card screen: each public call shows the view's loader, sends one request through
 * a freshly built PaymentsService, then on the Android main thread hides the loader and hands the
 * result to the CreditCardView. Deleting sends the card id with the active domain id and returns
 * the caller's list position so the view can drop that row. Errors go first to the wrapper's own
 * onApiError and then close the loader.
 */
package mobi.ixtevan.raylibrary.features.payment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.Domain.DomainManager
import mobi.ixtevan.raylibrary.common.api.EditDeleteResponse
import mobi.ixtevan.raylibrary.utils.RayUrlServer

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CreditCardPresenter(private val view: CreditCardView) {


    /**
     * Builds a new Retrofit client on every call, reusing the app component's HTTP client and Gson
     * instance, with an RxJava 2 adapter so service methods return Single.
     */
    fun getService(): PaymentsService {

        // Retrofit requires a base URL ending in a slash, and the service paths are relative, so
        // they resolve under it.
        return Retrofit.Builder().baseUrl(RayUrlServer.getMainUrlRaw() + "/")
            .client(App.getAppComponent().httpClient())
            .addConverterFactory(GsonConverterFactory.create(App.getAppComponent().customGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(PaymentsService::class.java)
    }

    fun deleteCardV2(cardId: String, position: Int) {
        view.showLoader()
        // The request runs on the IO scheduler, but results are observed on the main thread
        // because every callback touches the view.
        getService().deleteCard(cardId, DomainManager.getActiveDomainId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : PaymentsApiWrapper<EditDeleteResponse>(null) {
                override fun onApiSuccess(response: EditDeleteResponse) {
                    view.hideLoader()
                    view.onCardDeleted(position)
                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }
            })
    }

    fun getCardsV2() {
        view.showLoader()
        // doOnError hides the loader as soon as an error reaches this chain, before the
        // subscriber's own handling.
        getService().getCardsV2(DomainManager.getActiveDomainId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { view.hideLoader() }
            .subscribeWith(object : PaymentsApiWrapper<GetCardsResponse>(null) {
                override fun onApiSuccess(response: GetCardsResponse) {
                    view.hideLoader()
                    view.onCardsLoaded(response.cards)
                }

                override fun onApiError() {
                    super.onApiError()
                    view.hideLoader()
                }
            })
    }


}
