/*
 * One page of blocked users; hasMore tells whether another page exists.
 */
package mobi.ixtevan.raylibrary.features.blockedusers.api

import mobi.ixtevan.raylibrary.features.blockedusers.model.BlockedUserWrapper

data class GetBlockedUsersResponse(
    val items: List<BlockedUserWrapper>?,
    val hasMore: Boolean,
    val currentPage: Int
)
