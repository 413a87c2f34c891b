/*
 * Supplies the More feature's presenter and its HTTP service interface to MoreComponent.
 */
package mobi.ixtevan.raylibrary.features.more.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.more.api.MoreService
import mobi.ixtevan.raylibrary.features.more.ui.more.MoreContract
import mobi.ixtevan.raylibrary.features.more.ui.more.MorePresenterImpl
import retrofit2.Retrofit

@Module
abstract class MoreModule {

    /**
     * Code that asks for MoreContract.Presenter receives MorePresenterImpl, and this binding adds
     * no scope of its own.
     */
    @Binds
    abstract fun provideMorePresenter(presenter: MorePresenterImpl): MoreContract.Presenter

    companion object {

        @Provides
        @FeatureScope
        fun provideMoreService(retrofit: Retrofit): MoreService {
            // Retrofit generates the implementation, and FeatureScope keeps one service per
            // component instance.
            return retrofit.create(MoreService::class.java)
        }
    }
}
