package mobi.ixtevan.raylibrary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * An implementation of {@link Factory} to provide an instance of {@link Interceptor}.
 */

public final class ApiModule_ProvideResponseInterceptorFactory
        implements Factory<Interceptor> {

    @Override
    public Interceptor get() {

        // This does not cache, so every call creates a new interceptor. Reuse for the @Singleton
        // scope happens in the component.
        return provideResponseInterceptor();
    }

    /**
     * Creates a factory instance for this class.
     *
     * @return {@link ApiModule_ProvideResponseInterceptorFactory}.
     */

    public static ApiModule_ProvideResponseInterceptorFactory create() {

        // The holder class is initialised on first access, so the factory is built lazily and only
        // once.
        return InstanceHolder.INSTANCE; // Returning instance of the factory.
    }

    /**
     * Provides the instance of {@link Interceptor}.
     *
     * @return {@link Interceptor}.
     */

    public static Interceptor provideResponseInterceptor() {

        // This throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(ApiModule.provideResponseInterceptor());
    }

    /**
     * Holder class which holds the instance of the factory, which is used to create the injected object.
     */

    private static final class InstanceHolder {

        // Instantiating factory.
        private static final ApiModule_ProvideResponseInterceptorFactory INSTANCE
                = new ApiModule_ProvideResponseInterceptorFactory();
    }
}
