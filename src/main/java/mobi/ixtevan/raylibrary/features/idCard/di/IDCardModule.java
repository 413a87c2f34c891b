/*
 * Supplies the ID card feature's bindings: one IDCardService per FeatureScope, built by Retrofit
 * from the interface, and IDCardPresenterImpl as the Presenter.
 */
package mobi.ixtevan.raylibrary.features.idCard.di;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.features.idCard.api.IDCardService;
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardContract;
import mobi.ixtevan.raylibrary.features.idCard.ui.IDCardPresenterImpl;

import retrofit2.Retrofit;

@Module
public abstract class IDCardModule {

    @FeatureScope
    @Provides
    static IDCardService provideIDCardService(Retrofit retrofit) {
        return retrofit.create(IDCardService.class);
    }

    @Binds
    abstract IDCardContract.Presenter provideIDCardPresenter(IDCardPresenterImpl presenterImpl);
}
