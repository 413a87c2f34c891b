package mobi.ixtevan.raylibrary.features.discussions.api

import mobi.ixtevan.raylibrary.features.discussions.model.Discussion

/**
 * One page of discussions, newest first unless sorted otherwise.
 */
data class GetDiscussionsResponse(
    val items: List<Discussion>,
    val hasMore: Boolean,
    val currentPage: Int
)
