/*
 * Dagger module that builds FirebaseService from the Retrofit instance the component supplies;
 * @Singleton makes the component keep one proxy.
 */
package mobi.ixtevan.raylibrary.utils.firebase.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import mobi.ixtevan.raylibrary.utils.firebase.api.FirebaseService
import retrofit2.Retrofit

@Module
abstract class FirebaseModule {

    companion object {
        @Provides
        @Singleton
        fun provideFirebaseService(retrofit: Retrofit): FirebaseService = retrofit.create(FirebaseService::class.java)
    }
}
