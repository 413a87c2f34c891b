package mobi.ixtevan.raylibrary.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A factory, which provides, an instance of the {@link CompositeDisposable}.
 */

public final class RxJavaModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {

    @Override
    public CompositeDisposable get() {

        // This does not cache, so every call returns a new CompositeDisposable, as the unscoped
        // binding requires.
        return provideCompositeDisposable();
    }

    /**
     * Creates a factory instance for this class.
     *
     * @return {@link RxJavaModule_ProvideCompositeDisposableFactory}.
     */

    public static RxJavaModule_ProvideCompositeDisposableFactory create() {

        // The holder class gives one lazily created factory. Sharing it is harmless because the
        // factory holds no state.
        return InstanceHolder.INSTANCE; // Returning instance of the factory.
    }

    /**
     * Obtains an instance of the object created by providers.
     *
     * @return {@link CompositeDisposable}.
     */

    public static CompositeDisposable provideCompositeDisposable() {

        // This throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(RxJavaModule.provideCompositeDisposable());
    }

    /**
     * Holder class which holds the instance of the factory, which is used to create the injected object.
     */

    private static final class InstanceHolder {

        // Instantiating the factory.
        private static final RxJavaModule_ProvideCompositeDisposableFactory INSTANCE =
                new RxJavaModule_ProvideCompositeDisposableFactory();
    }
}
