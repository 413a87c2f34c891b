/*
 * Binds each discussions screen contract to its presenter implementation and provides the
 * Retrofit-backed DiscussionsService. The comments presenter is bound here too, so fragments
 * injected by DiscussionsComponent can receive a CommentsContract.Presenter.
 */
package mobi.ixtevan.raylibrary.features.discussions.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsContract
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsPresenterImpl
import mobi.ixtevan.raylibrary.features.discussions.api.DiscussionsService
import mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion.AddDiscussionContract
import mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion.AddDiscussionPresenterImpl
import mobi.ixtevan.raylibrary.features.discussions.ui.discussions.DiscussionsContract
import mobi.ixtevan.raylibrary.features.discussions.ui.discussions.DiscussionsPresenterImpl
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsContract
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsPresenterImpl
import retrofit2.Retrofit

@Module
abstract class DiscussionsModule {
    @Binds
    abstract fun provideDiscussionsPresenter(presenter: DiscussionsPresenterImpl): DiscussionsContract.Presenter

    @Binds
    abstract fun provideDiscussionTopicsPresenter(presenter: DiscussionTopicsPresenterImpl): DiscussionTopicsContract.Presenter

    @Binds
    abstract fun provideAddDiscussionPresenter(presenter: AddDiscussionPresenterImpl): AddDiscussionContract.Presenter

    @Binds
    abstract fun provideDiscussionCommentsPresenter(presenter: CommentsPresenterImpl): CommentsContract.Presenter

    companion object {
        /**
         * This binding is scoped, so one component instance creates the service once and reuses
         * it.
         */
        @FeatureScope
        @Provides
        fun provideService(retrofit: Retrofit): DiscussionsService {
            return retrofit.create(DiscussionsService::class.java)
        }
    }
}
