/*
 * Nullable first and last name of a blocked user.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.model

data class BlockedUser(
    val fname: String?,
    val lname: String?
)
