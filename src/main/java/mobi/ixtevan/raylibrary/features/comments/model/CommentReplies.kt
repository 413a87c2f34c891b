package mobi.ixtevan.raylibrary.features.comments.model

/**
 * The "n more replies" row under comment id: tapping it loads page nextPage of that comment's
 * replies, shown at depth.
 */
data class CommentReplies(
    val id: Int,
    val text: String,
    val nextPage: Int,
    val depth: Int
)
