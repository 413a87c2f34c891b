package mobi.ixtevan.raylibrary.features.comments.api

import mobi.ixtevan.raylibrary.features.comments.model.Comment

/**
 * One page of comments (top-level ones, or the replies of parent_id), each with the first levels
 * of its replies nested up to the asked depth.
 */
data class GetCommentsResponse(
    val items: List<Comment>,
    val hasMore: Boolean,
    val currentPage: Int
)
