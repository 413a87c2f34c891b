/*
 * Dagger module that builds ModerationService from the injected Retrofit, with one instance per
 * FeatureScope.
 */
package mobi.ixtevan.raylibrary.features.moderation.di

import dagger.Module
import dagger.Provides
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.moderation.api.ModerationService
import retrofit2.Retrofit

@Module
object ModerationModule {

    @Provides
    @FeatureScope
    fun provideService(retrofit: Retrofit): ModerationService {
        // Retrofit creates the implementation from the annotations on the interface.
        return retrofit.create(ModerationService::class.java)
    }
}
