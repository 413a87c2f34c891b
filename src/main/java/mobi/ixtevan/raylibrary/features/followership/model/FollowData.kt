package mobi.ixtevan.raylibrary.features.followership.model

import java.io.Serializable

/**
 * How the current user follows another one: followState is a FollowState value, isSubscribed is 1
 * when subscribed.
 */
data class FollowData(
    val followState: Int,
    val isSubscribed: Int
) : Serializable
