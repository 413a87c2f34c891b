/*
 * Helpers for the threaded comment list: flattening a comment tree into one list of Comment and
 * CommentReplies rows, building author names, shortening counts and picking a color per thread
 * depth. flattenThreadedComments writes each comment's depth as it goes and calls
 * addViewMoreRepliesView after each subtree, so a more-replies row lands right after that
 * comment's last loaded reply.
 */
package mobi.ixtevan.raylibrary.features.comments.utils

import androidx.annotation.ColorRes
import mobi.ixtevan.raylibrary.App
import mobi.ixtevan.raylibrary.R
import mobi.ixtevan.raylibrary.activity.contacts.ContactsStore
import mobi.ixtevan.raylibrary.features.comments.model.Comment
import mobi.ixtevan.raylibrary.features.comments.model.CommentReplies
import mobi.ixtevan.raylibrary.`object`.chat.User

object CommentsUtils {

    const val SPACE_BETWEEN_THREAD_LEVELS = 42

    /**
     * Depth-first, parent before children: for root A with loaded reply B, the result is A (depth
     * 0), B (depth 1), then any more-replies rows for B and then A.
     */
    fun flattenThreadedComments(comments: List<Comment>, depth: Int = 0): ArrayList<Any> {
        val flattenComments = ArrayList<Any>()
        for (comment in comments) {
            comment.depth = depth
            flattenComments.add(comment)
            if (!comment.comments.isNullOrEmpty()) flattenComments.addAll(
                flattenThreadedComments(comment.comments!!, depth + 1))
            addViewMoreRepliesView(comment, flattenComments)
        }
        return flattenComments
    }

    fun addViewMoreRepliesView(
        comment: Comment,
        list: ArrayList<Any>,
        index: Int? = null,
        nextPageNumber: Int = 1
    ) {
        // Counts replies not yet loaded: childrenCount 5 with 2 loaded gives 3, so a row with the
        // three-replies text, page nextPageNumber and depth one deeper is added; zero or less adds
        // nothing.
        val commentLeftRepliesCount = comment.childrenCount - (comment.comments?.size ?: 0)
        if (commentLeftRepliesCount > 0) {
            val text = if (commentLeftRepliesCount == 1) {
                App.get().getString(R.string.one_more_reply)
            } else App.get()
                .getString(R.string.v1_more_replies, commentLeftRepliesCount)
            val commentReplies = CommentReplies(
                comment.id.toInt(), text, nextPageNumber, comment.depth + 1)
            // A given index inserts the row there; null appends it.
            if (index == null) list.add(commentReplies)
            else list.add(index, commentReplies)
        }
    }

    fun getAuthorName(userId: String): String {
        val authorUser = ContactsStore.getInstance().getContactByUID(userId)
        return getAuthorName(authorUser)
    }

    fun getAuthorName(authorUser: User?): String {
        return if (authorUser != null) {
            // A full name needs both parts non-empty; otherwise the trimmed nickname is used.
            if (!authorUser.fname.isNullOrEmpty() && !authorUser.lname.isNullOrEmpty())
                authorUser.fname.trim() + " " + authorUser.lname.trim()
            else
                authorUser.nickname.trim()
        } else {
            App.get().getString(R.string.unkown_user)
        }
    }

    fun abbreviatedNumber(number: Int): String {
        // Division truncates: 1500 gives 1K, 999999 gives 999K, 2500000 gives 2M; negatives come
        // back unchanged and 0 reaches the else branch.
        return when (number) {
            in 1..999 -> {
                "$number"
            }
            in 1000..99999 -> {
                val value = (number / 1000)
                "${value}K"
            }
            in 100000..999999 -> {
                val value = (number / 1000)
                "${value}K"
            }
            in 1000000..999999999 -> {
                val value = (number / 1000000)
                "${value}M"
            }
            in 1000000000..999999999999 -> {
                val value = (number / 1000000000)
                "${value}B"
            }
            in -999999999999..-1 -> {
                "$number"
            }
            else -> {
                "0"
            }
        }
    }

    @ColorRes
    fun getColorForDepth(depth: Int): Int {
        // Depths 1 to 21 cycle through three colors, so depth 4 matches depth 1; depth 0 is white
        // and any other depth gray.
        @ColorRes val res = when (depth) {
            0 -> R.color.white
            1, 4, 7, 10, 13, 16, 19 -> R.color.color_45BFD1
            2, 5, 8, 11, 14, 17, 20 -> R.color.color_63D47A
            3, 6, 9, 12, 15, 18, 21 -> R.color.color_E7C19E
            else -> R.color.gray
        }
        return res
    }
}
