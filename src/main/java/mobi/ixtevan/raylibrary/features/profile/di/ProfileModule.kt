/*
 * Supplies the profile feature's presenter and API service to ProfileComponent, building the
 * service from the Retrofit instance of the enclosing graph.
 */
package mobi.ixtevan.raylibrary.features.profile.di

import dagger.Binds
import dagger.Module
import dagger.Provides

import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.profile.api.ProfileService
import mobi.ixtevan.raylibrary.features.profile.ui.ProfileContract
import mobi.ixtevan.raylibrary.features.profile.ui.ProfilePresenterImpl

import retrofit2.Retrofit

@Module
abstract class ProfileModule {

    /**
     * Dagger can only bind ProfilePresenterImpl here if it can construct it itself.
     */
    @Binds
    abstract fun provideProfilePresenter(presenter: ProfilePresenterImpl): ProfileContract.Presenter

    companion object {
        /**
         * FeatureScope keeps one ProfileService per ProfileComponent instance rather than one per
         * injection.
         */
        @FeatureScope
        @Provides
        fun provideProfileService(retrofit: Retrofit): ProfileService =
            retrofit.create(ProfileService::class.java)
    }
}
