/*
 * Supplies a new, unscoped CompositeDisposable at every injection, so consumers never share one.
 */
package mobi.ixtevan.raylibrary.di.module;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

@Module
public abstract class RxJavaModule {

    @Provides
    static CompositeDisposable provideCompositeDisposable() {

        return new CompositeDisposable();
    }
}
