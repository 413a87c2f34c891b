package mobi.ixtevan.raylibrary.features.followership.model

/**
 * A follower or followee of the current user, as the lists show it.
 */
data class Followership(
    val userId: Int?,
    val image: String?,
    val displayName: String?
)
