package mobi.ixtevan.raylibrary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * A {@link Factory} which provides an instance of the {@link OkHttpClient}.
 */
public final class ApiModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * Provider class of {@link Interceptor}.
     */
    private final Provider<Interceptor> loggingInterceptorProvider;

    /**
     * Provider class of {@link Interceptor}.
     */
    private final Provider<Interceptor> networkInterceptorProvider;

    /**
     * Provider class of {@link Interceptor}.
     */
    private final Provider<Interceptor> responseInterceptorProvider;

    /**
     * Constructor which initializes value for the following parameters.
     */
    public ApiModule_ProvideHttpClientFactory(
            Provider<Interceptor> loggingInterceptorProvider,
            Provider<Interceptor> networkInterceptorProvider,
            Provider<Interceptor> responseInterceptorProvider) {
        // The providers are stored unresolved, and interceptors are obtained only when get() runs.
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.networkInterceptorProvider = networkInterceptorProvider;
        this.responseInterceptorProvider = responseInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {

        // The argument order must match the module method: logging, network, response. All three
        // are Interceptor, so a swap still compiles but moves each one to a different place in the
        // chain.
        return provideHttpClient(loggingInterceptorProvider.get(), networkInterceptorProvider.get(), responseInterceptorProvider.get());
    }

    /**
     * Creates a factory instance for this class.
     */
    public static ApiModule_ProvideHttpClientFactory create(
            Provider<Interceptor> loggingInterceptorProvider,
            Provider<Interceptor> networkInterceptorProvider,
            Provider<Interceptor> responseInterceptorProvider) {

        // A new factory is made on every call, unlike the parameterless factories, because each
        // one holds its own providers.
        return new ApiModule_ProvideHttpClientFactory(
                loggingInterceptorProvider, networkInterceptorProvider, responseInterceptorProvider);
    }

    /**
     * Obtains an instance of an object created by providers.
     */

    public static OkHttpClient provideHttpClient(
            Interceptor loggingInterceptor,
            Interceptor networkInterceptor,
            Interceptor responseInterceptor) {

        // This throws NullPointerException on a null result. Each call builds a separate client
        // with its own connection pool.
        return Preconditions.checkNotNullFromProvides(
                ApiModule.provideHttpClient(
                        loggingInterceptor,
                        networkInterceptor,
                        responseInterceptor));
    }
}
