/*
 * Dagger subcomponent under FeatureScope that installs BlockUsersModule and injects
 * BlockedUsersFragment; callers get an instance through its nested factory.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.di

import dagger.Subcomponent
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.blockedusers.ui.BlockedUsersFragment

@Subcomponent(modules = [BlockUsersModule::class])
@FeatureScope
interface BlockUsersComponent {
    @Subcomponent.Factory
    interface Factory {
        fun create(): BlockUsersComponent
    }

    // allow to inject into our fragment
    fun inject(fragment: BlockedUsersFragment)
}
