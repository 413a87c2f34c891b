package mobi.ixtevan.raylibrary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * An implementation of {@link Factory} to provide an instance of
 * {@link Interceptor}.
 */
public final class ApiModule_ProvideLoggingInterceptorFactory
        implements Factory<Interceptor> {

    @Override
    public Interceptor get() {

        // This does not cache, so every call creates a new interceptor. Reuse for the @Singleton
        // scope happens in the component.
        return provideLoggingInterceptor();
    }

    /**
     * Creates a factory instance for this class.
     *
     * @return {@link ApiModule_ProvideLoggingInterceptorFactory}.
     */

    public static ApiModule_ProvideLoggingInterceptorFactory create() {

        // The lazy holder creates the shared stateless factory once, on first use.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Provides the instance of {@link Interceptor}.
     *
     * @return {@link Interceptor}.
     */

    public static Interceptor provideLoggingInterceptor() {

        // This throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(ApiModule.provideLoggingInterceptor());
    }

    /**
     * Holder class which holds the instance of the factory, which will be used to create injected object.
     */

    private static final class InstanceHolder {

        // Instantiating the factory.
        private static final ApiModule_ProvideLoggingInterceptorFactory INSTANCE
                = new ApiModule_ProvideLoggingInterceptorFactory();
    }
}
