/*
 * Binds ViewModelFactory as ViewModelProvider.Factory, so every injection of that interface
 * receives a Dagger-built ViewModelFactory.
 */
package mobi.ixtevan.raylibrary.di.module;

import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;

import mobi.ixtevan.raylibrary.di.ViewModelFactory;

@Module
public abstract class ViewModelModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory viewModelFactory);
}
