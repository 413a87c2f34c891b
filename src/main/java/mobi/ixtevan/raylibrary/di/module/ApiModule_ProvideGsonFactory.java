package mobi.ixtevan.raylibrary.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} to provide an instance of the {@link Gson}.
 */
public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {

    @Override
    public Gson get() {

        return provideGson();
    }

    /**
     * Creates a factory instance for this class.
     *
     * @return {@link ApiModule_ProvideGsonFactory}.
     */

    public static ApiModule_ProvideGsonFactory create() {

        // The holder class is initialised on first access, so this stateless factory is created
        // lazily and only once.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Obtains an instance of an object created by providers.
     *
     * @return {@link Gson}.
     */

    public static Gson provideGson() {

        // This throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(ApiModule.provideGson());
    }

    /**
     * Holder class which holds the instance of the factory, which is used to create the injected object.
     */

    private static final class InstanceHolder {

        // Instantiating the factory.
        private static final ApiModule_ProvideGsonFactory INSTANCE =
                new ApiModule_ProvideGsonFactory();
    }
}
