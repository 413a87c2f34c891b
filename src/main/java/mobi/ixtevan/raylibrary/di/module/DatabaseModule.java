package mobi.ixtevan.raylibrary.di.module;

import android.content.Context;

import androidx.room.Room;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import mobi.ixtevan.raylibrary.database.AppDatabase;

@Module
public abstract class DatabaseModule {

    /**
     * The app's single database. A version the app can't migrate is rebuilt empty: it only holds
     * data the server sends again.
     */
    @Singleton
    @Provides
    static AppDatabase provideDatabase(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, AppDatabase.NAME)
                .fallbackToDestructiveMigration()
                .build();
    }
}
