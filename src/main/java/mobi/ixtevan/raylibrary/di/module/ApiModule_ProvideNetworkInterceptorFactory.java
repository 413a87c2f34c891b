package mobi.ixtevan.raylibrary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * An implementation of {@link Factory} to provide an instance of
 * {@link Interceptor}.
 */
public final class ApiModule_ProvideNetworkInterceptorFactory
        implements Factory<Interceptor> {

    @Override
    public Interceptor get() {

        // This does not cache, so every call creates a new interceptor. Reuse for the @Singleton
        // scope happens in the component.
        return provideNetworkInterceptor();
    }

    /**
     * Creates a factory instance for this class.
     *
     * @return {@link ApiModule_ProvideNetworkInterceptorFactory}.
     */

    public static ApiModule_ProvideNetworkInterceptorFactory create() {

        // The holder class is initialised on first access, so the factory is built lazily and only
        // once.
        return InstanceHolder.INSTANCE; // Returning the instance of the factory.
    }

    /**
     * Provides the instance of {@link Interceptor}.
     *
     * @return {@link Interceptor}.
     */

    public static Interceptor provideNetworkInterceptor() {

        // This throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(ApiModule.provideNetworkInterceptor());
    }

    /**
     * Holder class which holds the instance of the factory, which is used to create the injected object.
     */

    private static final class InstanceHolder {

        // Instantiating factory.
        private static final ApiModule_ProvideNetworkInterceptorFactory INSTANCE
                = new ApiModule_ProvideNetworkInterceptorFactory();
    }
}
