package mobi.ixtevan.raylibrary.di.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@link Factory} which provides an instance of the {@link Picasso}.
 */
public final class PicassoModule_ProvidePicassoFactory implements Factory<Picasso> {

    /**
     * Provider class of {@link Context}.
     */
    private final Provider<Context> contextProvider;

    /**
     * Provider class of {@link OkHttpClient}.
     */
    private final Provider<OkHttpClient> httpClientProvider;

    /**
     * Constructor which initializes value for the following parameters.
     */
    public PicassoModule_ProvidePicassoFactory(Provider<Context> contextProvider, Provider<OkHttpClient> httpClientProvider) {

        // The providers are kept unresolved. The Context and client are fetched only when a
        // Picasso is requested.
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public Picasso get() {

        // Each call fetches both dependencies again and asks the module for a Picasso. No caching
        // happens here.
        return providePicasso(contextProvider.get(), httpClientProvider.get());
    }

    /**
     * Creates a factory instance for this class.
     */
    public static PicassoModule_ProvidePicassoFactory create(Provider<Context> contextProvider, Provider<OkHttpClient> httpClientProvider) {

        // A new factory is made per call because it wraps the given providers.
        return new PicassoModule_ProvidePicassoFactory(contextProvider, httpClientProvider);
    }

    /**
     * Obtains an instance of an object created by providers.
     */

    public static Picasso providePicasso(Context context, OkHttpClient httpClient) {

        // This throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(PicassoModule.providePicasso(context, httpClient));
    }
}
