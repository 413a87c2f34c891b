package mobi.ixtevan.raylibrary.features.recents.api

import mobi.ixtevan.raylibrary.data.api.model.feed.Feed

/**
 * One page of posts. currentPage is the page the server returned, and hasMore says whether a next
 * one exists.
 */
data class GetThreadedPostsResponse(
    val items: List<Feed>,
    val hasMore: Boolean,
    val currentPage: Int
)
