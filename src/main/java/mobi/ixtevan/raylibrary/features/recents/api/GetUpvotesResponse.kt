package mobi.ixtevan.raylibrary.features.recents.api

import mobi.ixtevan.raylibrary.common.model.PostedBy

/**
 * One page of the users who liked or up-voted a post.
 */
data class GetUpvotesResponse(
    val items: List<PostedBy>,
    val hasMore: Boolean,
    val currentPage: Int
)
