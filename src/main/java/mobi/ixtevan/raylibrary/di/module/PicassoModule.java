package mobi.ixtevan.raylibrary.di.module;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public abstract class PicassoModule {

    /**
     * Picasso loading images through the app's HTTP client, so image requests carry the same
     * headers (session, device) as API calls.
     */
    @Singleton
    @Provides
    static Picasso providePicasso(Context context, OkHttpClient httpClient) {
        return new Picasso.Builder(context.getApplicationContext())
                .downloader(new OkHttp3Downloader(httpClient))
                .build();
    }
}
