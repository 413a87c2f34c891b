/*
 * Dagger subcomponent that injects MoreFragment; it is built through its factory, takes bindings
 * from MoreModule, and keeps FeatureScope objects once per component instance.
 */
package mobi.ixtevan.raylibrary.features.more.di

import dagger.Subcomponent
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.more.ui.more.MoreFragment

@Subcomponent(modules = [MoreModule::class])
@FeatureScope
interface MoreComponent {

    fun inject(fragment: MoreFragment)

    @Subcomponent.Factory
    interface Factory {

        fun create(): MoreComponent
    }
}
