/*
 * Dagger module that builds VotesService from the graph's Retrofit instance, with @Singleton so
 * each component gets only one.
 */
package mobi.ixtevan.raylibrary.customviews.votecommentview.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import mobi.ixtevan.raylibrary.customviews.votecommentview.api.VotesService
import retrofit2.Retrofit

@Module
abstract class VotesModule {

    companion object {
        @Provides
        @Singleton
        fun provideService(retrofit: Retrofit): VotesService =
            retrofit.create(VotesService::class.java)
    }

}
