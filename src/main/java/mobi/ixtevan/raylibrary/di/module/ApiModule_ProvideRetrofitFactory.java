package mobi.ixtevan.raylibrary.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} which provides an instance of the {@link Retrofit}.
 */
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {

    /**
     * Provider class of {@link OkHttpClient}.
     */
    private final Provider<OkHttpClient> httpClientProvider;

    /**
     * Provider class of {@link Gson}.
     */
    private final Provider<Gson> gsonProvider;

    /**
     * Constructor which initializes value for the following parameters.
     */
    public ApiModule_ProvideRetrofitFactory(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {
        // The providers are kept unresolved, so the client and Gson are requested only when get()
        // runs.
        this.httpClientProvider = httpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {

        // Each call asks the providers again and builds a new Retrofit. Caching for the @Singleton
        // scope happens in the component.
        return provideRetrofit(httpClientProvider.get(), gsonProvider.get());
    }

    /**
     * Creates a factory instance for this class.
     */
    public static ApiModule_ProvideRetrofitFactory create(Provider<OkHttpClient> httpClientProvider, Provider<Gson> gsonProvider) {

        // A new factory is made per call because each one wraps its own pair of providers.
        return new ApiModule_ProvideRetrofitFactory(httpClientProvider, gsonProvider);
    }

    /**
     * Obtains an instance of an object created by providers.
     */

    public static Retrofit provideRetrofit(OkHttpClient httpClient, Gson gson) {

        // This throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(
                ApiModule.provideRetrofit(httpClient, gson));
    }
}
