/*
 * Parcelable audio metadata for a comment, sent back as JSON when the comment is edited; only
 * localFilePath can change after construction.
 */
package mobi.ixtevan.raylibrary.features.comments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostAudio(
    val id: Int? = null,
    val itemId: Int? = null,
    val threadCommentId: Int? = null,
    val fileName: String? = null,
    val duration: Int? = null,
    var localFilePath: String? = null
) : Parcelable
