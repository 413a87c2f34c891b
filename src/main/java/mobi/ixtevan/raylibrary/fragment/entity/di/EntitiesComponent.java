/*
 * Dagger subcomponent in FeatureScope built from EntitiesModule; its Factory creates it without
 * arguments, and inject fills EntityFragment's injected members.
 */
package mobi.ixtevan.raylibrary.fragment.entity.di;

import dagger.Subcomponent;

import mobi.ixtevan.raylibrary.di.scope.FeatureScope;
import mobi.ixtevan.raylibrary.fragment.entity.ui.EntityFragment;

@Subcomponent(modules = EntitiesModule.class)
@FeatureScope
public interface EntitiesComponent {
    void inject(EntityFragment entityFragment);

    @Subcomponent.Factory
    interface Factory {
        EntitiesComponent create();
    }
}
