package mobi.ixtevan.raylibrary.features.followership.api

/**
 * The follow state and subscription the server stored, as values of FollowState and 0/1.
 */
data class PostFollowResponse(
    val followState: Int,
    val isSubscribed: Int
)
