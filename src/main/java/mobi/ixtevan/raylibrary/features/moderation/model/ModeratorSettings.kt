package mobi.ixtevan.raylibrary.features.moderation.model

import java.io.Serializable

/**
 * What a feed moderator may do, read with Gson from the profile's "feed_moderator_settings"
 * (snake_case keys, e.g. can_delete_comments). A missing key reads as false.
 */
data class ModeratorSettings(
    val canDeletePosts: Boolean = false,
    val canDeleteComments: Boolean = false,
    val canLockPosts: Boolean = false,
    val canBlurPosts: Boolean = false,
    val canSendTrendingNotifications: Boolean = false
) : Serializable {

    /**
     * True when any moderation action on a post is allowed, so the moderator menu has something to
     * show.
     */
    fun canModeratePosts() =
        canDeletePosts || canDeleteComments || canLockPosts || canBlurPosts || canSendTrendingNotifications
}
