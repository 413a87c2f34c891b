/*
 * Dagger module that maps the add/edit and report presenter contracts to their implementations and
 * builds the comments Retrofit service. Within one feature-scoped component, the service is
 * created once and then reused.
 */
package mobi.ixtevan.raylibrary.features.comments.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.comments.api.CommentsService
import mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment.AddEditCommentContract
import mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment.AddEditCommentPresenterImpl
import mobi.ixtevan.raylibrary.features.comments.ui.reportitems.ReportItemsContract
import mobi.ixtevan.raylibrary.features.comments.ui.reportitems.ReportItemsPresenterImpl
import retrofit2.Retrofit

@Module
abstract class CommentsModule {

    @Binds
    abstract fun provideAddEditCommentPresenter(presenter: AddEditCommentPresenterImpl): AddEditCommentContract.Presenter

    @Binds
    abstract fun provideReportItemsPresenter(presenter: ReportItemsPresenterImpl): ReportItemsContract.Presenter

    companion object {
        @Provides
        @FeatureScope
        fun provideService(retrofit: Retrofit): CommentsService =
            retrofit.create(CommentsService::class.java)
    }
}
