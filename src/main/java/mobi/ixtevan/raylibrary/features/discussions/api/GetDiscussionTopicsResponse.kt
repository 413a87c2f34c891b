package mobi.ixtevan.raylibrary.features.discussions.api

import mobi.ixtevan.raylibrary.features.discussions.model.DiscussionTopic

/**
 * One page of the topics matching the search text.
 */
data class GetDiscussionTopicsResponse(
    val items: List<DiscussionTopic>,
    val hasMore: Boolean,
    val currentPage: Int
)
