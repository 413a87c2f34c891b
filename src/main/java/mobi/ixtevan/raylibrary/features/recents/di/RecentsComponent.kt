/*
 * A feature-scoped Dagger subcomponent that combines the recents module with the block-user,
 * moderation, followership and profile modules. Each instance built by its Factory keeps its own
 * copies of the FeatureScope bindings. Those copies are shared by every object it injects.
 */
package mobi.ixtevan.raylibrary.features.recents.di

import dagger.Subcomponent

import mobi.ixtevan.raylibrary.customviews.recordedaudioview.RecordedAudioPresenterImpl
import mobi.ixtevan.raylibrary.di.scope.FeatureScope
import mobi.ixtevan.raylibrary.features.blockedusers.di.BlockUsersModule
import mobi.ixtevan.raylibrary.features.followership.di.FollowershipModule
import mobi.ixtevan.raylibrary.features.moderation.di.ModerationModule
import mobi.ixtevan.raylibrary.features.profile.di.ProfileModule
import mobi.ixtevan.raylibrary.features.recents.ui.feedlikes.FeedLikesFragment
import mobi.ixtevan.raylibrary.features.recents.ui.myrecents.MyRecentsFragment
import mobi.ixtevan.raylibrary.features.recents.ui.recents.RecentsFragment

@FeatureScope
@Subcomponent(
    modules = [
        RecentsModule::class,
        BlockUsersModule::class,
        ModerationModule::class,
        FollowershipModule::class,
        ProfileModule::class
    ]
)
interface RecentsComponent {

    /**
     * The factory takes no arguments, so every dependency comes from the listed modules or the
     * parent component.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): RecentsComponent
    }

    fun inject(presenter: RecordedAudioPresenterImpl)

    fun inject(fragment: RecentsFragment)
    fun inject(fragment: MyRecentsFragment)
    fun inject(fragment: FeedLikesFragment)
}
