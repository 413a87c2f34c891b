/*
 * Supplies the entity feature's bindings: an EntitiesService created by Retrofit from the Retrofit
 * instance in the enclosing graph and cached per FeatureScope, and EntityPresenterImpl bound as
 * the EntityContract.Presenter implementation.
 */
package mobi.ixtevan.raylibrary.fragment.entity.di;

import dagger.Binds;
import dagger.Provides;

import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.fragment.entity.api.EntitiesService;
import mobi.ixtevan.raylibrary.fragment.entity.ui.EntityContract;
import mobi.ixtevan.raylibrary.fragment.entity.ui.EntityPresenterImpl;

import retrofit2.Retrofit;

@dagger.Module
public abstract class EntitiesModule {

    @Provides
    @FeatureScope
    static EntitiesService provideLeaseService(Retrofit retrofit) {
        return retrofit.create(EntitiesService.class);
    }

    @Binds
    abstract EntityContract.Presenter provideEntityPresenter(EntityPresenterImpl entityPresenter);
}
