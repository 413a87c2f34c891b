/*
 * Unblock request answer, carrying only a success flag.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.api

data class UnblockUserResponse(val success: Boolean)
