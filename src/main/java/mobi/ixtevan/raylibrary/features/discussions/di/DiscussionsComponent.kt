/*
 * Dagger subcomponent that injects the three discussions fragments, using bindings from the
 * discussions, blocked-users and moderation modules. Its @FeatureScope bindings, such as
 * DiscussionsService, last as long as one created component instance.
 */
package mobi.ixtevan.raylibrary.features.discussions.di

import dagger.Subcomponent
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.blockedusers.di.BlockUsersModule
import mobi.ixtevan.raylibrary.features.discussions.ui.adddiscussion.AddDiscussionFragment
import mobi.ixtevan.raylibrary.features.discussions.ui.discussions.DiscussionsFragment
import mobi.ixtevan.raylibrary.features.discussions.ui.discussiontopics.DiscussionTopicsFragment
import mobi.ixtevan.raylibrary.features.moderation.di.ModerationModule

@Subcomponent(modules = [DiscussionsModule::class, BlockUsersModule::class, ModerationModule::class])
@FeatureScope
interface DiscussionsComponent {
    // fragment injections
    fun inject(fragment: DiscussionsFragment)
    fun inject(fragment: DiscussionTopicsFragment)
    fun inject(fragment: AddDiscussionFragment)

    /**
     * A parent builds each new component through this factory. It takes no arguments, so every
     * dependency comes from the listed modules or the parent graph.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): DiscussionsComponent
    }
}
