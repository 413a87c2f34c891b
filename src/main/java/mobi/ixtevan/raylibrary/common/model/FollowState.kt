package mobi.ixtevan.raylibrary.common.model

/**
 * Whether one user follows another, as the server's follow_state number.
 */
enum class FollowState(val value: Int) {
    UNFOLLOWED(0),
    FOLLOWED(1);

    companion object {
        /**
         * Any value other than FOLLOWED's counts as not following.
         */
        @JvmStatic
        fun fromInt(value: Int): FollowState = if (value == FOLLOWED.value) FOLLOWED else UNFOLLOWED
    }
}
