package mobi.ixtevan.raylibrary.features.notifications.di

import dagger.Subcomponent
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.notifications.model.NotificationsRepository
import mobi.ixtevan.raylibrary.features.notifications.ui.NotificationsFragment

/**
 * This class - sub-component - is used for the notifications screen.
 */
@FeatureScope
@Subcomponent(modules = [NotificationsModule::class])
interface NotificationsComponent {

    /**
     * Factory takes no arguments, so every create() call builds a new component with its own
     * FeatureScope instances.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): NotificationsComponent
    }

    /**
     * Method exposed for the injection of [NotificationsFragment].
     */
    fun inject(fragment: NotificationsFragment)
    
    /**
     * Method to provide Notifications Repository instance.
     */
    fun notificationsRepo(): NotificationsRepository

}
