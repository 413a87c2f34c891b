/*
 * Dagger subcomponent in FeatureScope that builds the followership bindings and injects them into
 * FollowershipFragment; a parent component creates it through Factory.
 */
package mobi.ixtevan.raylibrary.features.followership.di

import dagger.Subcomponent
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.followership.ui.FollowershipFragment

@FeatureScope
@Subcomponent(modules = [FollowershipModule::class])
interface FollowershipComponent {

    fun inject(fragment: FollowershipFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): FollowershipComponent
    }
}
