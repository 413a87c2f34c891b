/*
 * Wraps the ID card API call in one instance per FeatureScope and fixes the threads it uses.
 */
package mobi.ixtevan.raylibrary.features.idCard.model;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.features.idCard.api.IDCardResponse;
import mobi.ixtevan.raylibrary.features.idCard.api.IDCardService;

@FeatureScope
public class IDCardRepository {
    private final IDCardService idCardService;

    @Inject
    public IDCardRepository(IDCardService idCardService) {
        this.idCardService = idCardService;
    }

    public Single<IDCardResponse> getIDCard(String userId) {
        // The request runs on the io scheduler and its result arrives on the Android main thread,
        // so subscribers can touch views directly; nothing is sent until someone subscribes.
        return idCardService.getIDCard(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
