/*
 * Fetches a user's ID card data from MoreService, with threading already set so UI callers can use
 * the result directly.
 */
package mobi.ixtevan.raylibrary.features.more.model

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.idCard.api.IDCardResponse
import mobi.ixtevan.raylibrary.features.more.api.MoreService

@FeatureScope
class MoreRepository @Inject constructor(
    private val service : MoreService
){

    /**
     * The service call is subscribed on an IO thread and results arrive on the Android main
     * thread, so subscribers can update views without switching threads.
     */
    fun getIDCard(userId : String) : Single<IDCardResponse> =
        service.getIDCard(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
