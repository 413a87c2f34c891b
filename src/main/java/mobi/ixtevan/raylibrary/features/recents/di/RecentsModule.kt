/*
 * A Dagger module for the recents feature. Its abstract @Binds methods map each screen's Presenter
 * contract to its implementation without extra code. Its companion object holds concrete @Provides
 * methods for the Retrofit service and the DAO. Because those two are FeatureScope, each
 * RecentsComponent creates one service and one DAO and shares them with every object it injects.
 */
package mobi.ixtevan.raylibrary.features.recents.di

import dagger.Binds
import dagger.Module
import dagger.Provides

import mobi.ixtevan.raylibrary.database.AppDatabase
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.recents.api.RecentsService
import mobi.ixtevan.raylibrary.features.recents.database.dao.RecentsDao
import mobi.ixtevan.raylibrary.features.recents.ui.feedlikes.FeedLikesContract
import mobi.ixtevan.raylibrary.features.recents.ui.feedlikes.FeedLikesPresenterImpl
import mobi.ixtevan.raylibrary.features.recents.ui.myrecents.MyRecentsContract
import mobi.ixtevan.raylibrary.features.recents.ui.myrecents.MyRecentsPresenterImpl
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsContract
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsPresenterImpl

import retrofit2.Retrofit

@Module
abstract class RecentsModule {

    /**
     * Wherever RecentsContract.Presenter is requested, Dagger supplies RecentsPresenterImpl.
     */
    @Binds
    abstract fun provideRecentsPresenter(presenter: RecentsPresenterImpl): RecentsContract.Presenter

    @Binds
    abstract fun provideMyRecentsPresenter(presenter: MyRecentsPresenterImpl): MyRecentsContract.Presenter

    @Binds
    abstract fun provideFeedLikesPresenter(presenter: FeedLikesPresenterImpl): FeedLikesContract.Presenter

    companion object {
        /**
         * The Retrofit instance comes from the parent graph, and create turns the annotated
         * interface into a working client.
         */
        @Provides
        @FeatureScope
        fun provideService(retrofit: Retrofit): RecentsService = retrofit.create(RecentsService::class.java)

        /**
         * The DAO comes from the shared AppDatabase, so this feature reads and writes the same
         * tables as the rest of the app.
         */
        @Provides
        @FeatureScope
        fun provideDao(appDatabase: AppDatabase): RecentsDao = appDatabase.recentsDao()
    }
}
