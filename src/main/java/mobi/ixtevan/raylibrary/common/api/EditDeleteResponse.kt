/*
 * Single-flag response model reporting whether an edit or delete succeeded.
 */
package mobi.ixtevan.raylibrary.common.api

data class EditDeleteResponse(val success: Boolean)
