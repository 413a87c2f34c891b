package mobi.ixtevan.raylibrary.features.blockedusers.model

data class BlockedUserWrapper(
    val id: Int,
    val userId: Int,
    val blockedUserId: Int,
    val blockedUser: BlockedUser?,
) {
    /**
     * A null blockedUser or a null name part is rendered as the text "null" by this template.
     */
    val displayName get() = "${blockedUser?.fname} ${blockedUser?.lname}"
}
