/*
 * Feature-scoped Dagger subcomponent that injects the three comments screens. It draws bindings
 * from the comments module and from the recents, discussions, blocked-users and moderation
 * modules, so these fragments can depend on types from those features too.
 */
package mobi.ixtevan.raylibrary.features.comments.di

import dagger.Subcomponent
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.blockedusers.di.BlockUsersModule
import mobi.ixtevan.raylibrary.features.comments.ui.addeditthreadcomment.AddEditCommentFragment
import mobi.ixtevan.raylibrary.features.comments.ui.comments.CommentsFragment
import mobi.ixtevan.raylibrary.features.comments.ui.reportitems.ReportItemsFragment
import mobi.ixtevan.raylibrary.features.discussions.di.DiscussionsModule
import mobi.ixtevan.raylibrary.features.moderation.di.ModerationModule
import mobi.ixtevan.raylibrary.features.recents.di.RecentsModule

@FeatureScope
@Subcomponent(modules = [CommentsModule::class, RecentsModule::class, DiscussionsModule::class, BlockUsersModule::class, ModerationModule::class])
interface CommentsComponent {

    fun inject(fragment: CommentsFragment)
    fun inject(fragment: AddEditCommentFragment)
    fun inject(fragment: ReportItemsFragment)

    /**
     * The factory takes no arguments, so nothing is bound when the component is created; all
     * bindings come from the listed modules or the parent graph.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): CommentsComponent
    }
}
