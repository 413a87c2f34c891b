/*
 * Dagger subcomponent in FeatureScope that installs ProfileModule and injects ProfileFragment; its
 * factory takes no arguments, so bindings come from the module or parent graph.
 */
package mobi.ixtevan.raylibrary.features.profile.di

import dagger.Subcomponent

import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.profile.ui.ProfileFragment

@Subcomponent(
    modules = [ProfileModule::class]
)
@FeatureScope
interface ProfileComponent {
    fun inject(profileFragment: ProfileFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): ProfileComponent
    }
}
