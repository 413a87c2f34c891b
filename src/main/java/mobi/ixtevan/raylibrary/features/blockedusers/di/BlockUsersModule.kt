/*
 * Dagger wiring for the blocked-users feature: it builds the Retrofit service once per
 * FeatureScope component and binds the presenter implementation to its contract interface.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.blockedusers.api.BlockUsersService
import mobi.ixtevan.raylibrary.features.blockedusers.ui.BlockedUsersContract
import mobi.ixtevan.raylibrary.features.blockedusers.ui.BlockedUsersPresenterImpl
import retrofit2.Retrofit

@Module
abstract class BlockUsersModule {

    companion object {
        /**
         * Scoped, so every injection within one BlockUsersComponent shares a single service
         * instance.
         */
        @Provides
        @FeatureScope
        fun provideBlockUsersService(retrofit: Retrofit): BlockUsersService =
            retrofit.create(BlockUsersService::class.java)
    }

    @Binds
    abstract fun provideBlockedUsersPresenter(presenter: BlockedUsersPresenterImpl): BlockedUsersContract.Presenter
}
