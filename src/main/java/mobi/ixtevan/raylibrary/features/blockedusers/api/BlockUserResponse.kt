/*
 * Block request answer; success is the only field.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.api

data class BlockUserResponse(val success: Boolean)
