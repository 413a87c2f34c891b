/*
 * Supplies the notifications subcomponent: the presenter contract is bound to its injected
 * implementation, and the API service and DAO are built from the shared Retrofit and app database.
 */
package mobi.ixtevan.raylibrary.features.notifications.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import mobi.ixtevan.raylibrary.database.AppDatabase
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.notifications.api.NotificationsService
import mobi.ixtevan.raylibrary.features.notifications.database.dao.NotificationsDao
import mobi.ixtevan.raylibrary.features.notifications.ui.NotificationsContract
import mobi.ixtevan.raylibrary.features.notifications.ui.NotificationsPresenterImpl
import retrofit2.Retrofit

/**
 * This class is dagger module for the notifications feature.
 * These are the dependencies to be injected for the notifications feature.
 */
@Module
abstract class NotificationsModule {

    /**
     * Unscoped, so each injection of the Presenter gets a new NotificationsPresenterImpl.
     */
    @Binds
    abstract fun provideNotificationsPresenter(presenter: NotificationsPresenterImpl): NotificationsContract.Presenter

    companion object {

        /**
         * One service per subcomponent instance, shared by everything that subcomponent injects.
         */
        @FeatureScope
        @Provides
        fun provideService(retrofit: Retrofit): NotificationsService = retrofit.create(NotificationsService::class.java)

        /**
         * The same per-subcomponent sharing applies to the DAO.
         */
        @FeatureScope
        @Provides
        fun provideDao(appDatabase: AppDatabase): NotificationsDao = appDatabase.notificationsDao()
    }
}
