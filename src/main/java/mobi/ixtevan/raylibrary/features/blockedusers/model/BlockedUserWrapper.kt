package mobi.ixtevan.raylibrary.features.blockedusers.model

data class BlockedUserWrapper(
    val id: Int,
    val userId: Int,
    val blockedUserId: Int,
    val blockedUser: BlockedUser?,
) {
    /**
     * The first and last name; a null blockedUser or name part is left out.
     */
    val displayName get() = "${blockedUser?.fname.orEmpty()} ${blockedUser?.lname.orEmpty()}".trim()
}
