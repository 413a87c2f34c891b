/*
 * One page of followers or followees; a null items list is read as empty.
 */
package mobi.ixtevan.raylibrary.features.followership.api

import mobi.ixtevan.raylibrary.features.followership.model.Followership

data class GetFollowershipResponse(
    val items: List<Followership>?,
    val hasMore: Boolean,
    val currentPage: Int
)
