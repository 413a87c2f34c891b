/*
 * Holds one user's profile as fetched by getUserProfile; every field except userId is nullable.
 */
package mobi.ixtevan.raylibrary.features.profile.model

import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockedUserWrapper
import mobi.ixtevan.raylibrary.features.followership.model.FollowData

data class UserProfile (
    val userId: Int,
    val fname: String?,
    val middleName: String?,
    val lname: String?,
    val phone: String?,
    val image: String?,
    val gender: String?,
    val about: String?,
    val countryId: Int?,
    val dob: String?,
    val ownerBlockedByCurrentUser: BlockedUserWrapper?,
    val feedFollowingUser: FollowData?
) {
    /**
     * Example: fname "Ana" and lname "Lee" give "Ana Lee"; a null lname gives "Ana"; a null fname
     * gives " Lee" with a leading space.
     */
    fun getDisplayName() = fname.orEmpty() + if (lname.isNullOrEmpty()) "" else " $lname"
}
