/*
 * Dagger module that binds FollowershipPresenterImpl as the followership presenter contract and
 * builds one FollowershipService for each feature scope from the Retrofit instance supplied by the
 * enclosing graph.
 */
package mobi.ixtevan.raylibrary.features.followership.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.followership.api.FollowershipService
import mobi.ixtevan.raylibrary.features.followership.ui.FollowershipContract
import mobi.ixtevan.raylibrary.features.followership.ui.FollowershipPresenterImpl
import retrofit2.Retrofit

@Module
abstract class FollowershipModule {

    @Binds
    abstract fun provideFollowershipPresenter(followershipPresenterImpl: FollowershipPresenterImpl): FollowershipContract.Presenter

    companion object {

        @Provides
        @FeatureScope
        fun provideService(retrofit: Retrofit): FollowershipService {
            // Retrofit generates the service implementation from FollowershipService's annotated
            // methods.
            return retrofit.create(FollowershipService::class.java)
        }
    }
}
