/*
 * Holds one discussion post from the feed and passes it between Android components as a
 * hand-written Parcelable. writeToParcel and createFromParcel must handle the same fields in the
 * same order. Each nullable nested object is preceded by an int flag: 0 means null, and 1 means
 * the object's own fields follow. The podcast helpers read only the livestream field.
 */
package mobi.ixtevan.raylibrary.features.discussions.model

import android.os.Parcel
import android.os.Parcelable
import mobi.ixtevan.raylibrary.common.model.PostedBy
import mobi.ixtevan.raylibrary.customviews.votecommentview.model.UserVote
import mobi.ixtevan.raylibrary.data.api.model.feed.Livestream
import kotlinx.parcelize.parcelableCreator
import mobi.ixtevan.raylibrary.features.comments.model.PostAudio

data class Discussion(
    val id: Int,
    val userId: String,
    val title: String?,
    var body: String?,
    val state: Int,
    val postedAt: Long,
    val topicId: Int,
    val topic: DiscussionTopic?,
    var score: Int,
    val childrenCount: Int,
    var userVote: UserVote?,
    val postedBy: PostedBy?,
    var audio: PostAudio?,
    val moderatorPost: Boolean,
    var isLocked: Boolean,
    val livestream: Livestream?,
    var trendingNotificationSent: Boolean
) : Parcelable {
    /**
     * A post counts as a podcast only when its livestream has an HLS stream that is not blank. A
     * null livestream or a null stream gives false.
     */
    fun isPodcastPost(): Boolean {
        return livestream?.hlsStream?.isNotBlank() == true
    }

    /**
     * A podcast is still live when its finishedAt is null or blank. For example, a post with an
     * HLS stream and finishedAt null gives true.
     */
    fun isPodcastStillLive(): Boolean {
        return isPodcastPost() && livestream?.finishedAt.isNullOrBlank()
    }

    companion object CREATOR : Parcelable.Creator<Discussion> {
        override fun createFromParcel(parcel: Parcel): Discussion {
            // Fields are read in the order writeToParcel writes them. Each readInt() == 0 check
            // consumes the presence flag before the nested object's fields are read.
            return Discussion(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else DiscussionTopic.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else UserVote.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PostedBy.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<PostAudio>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as Livestream?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Discussion?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userId)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeInt(state)
        parcel.writeLong(postedAt)
        parcel.writeInt(topicId)
        if (topic == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            topic.writeToParcel(parcel, flags)
        }
        parcel.writeInt(score)
        parcel.writeInt(childrenCount)

        // Copying the var into a local lets the compiler smart-cast it to non-null inside the
        // branch. The same is done for audio.
        val userVote = userVote
        if (userVote == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            userVote.writeToParcel(parcel, flags)
        }
        if (postedBy == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            postedBy.writeToParcel(parcel, flags)
        }
        val audio = audio
        if (audio == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            audio.writeToParcel(parcel, flags)
        }
        // Booleans are stored as the ints 1 or 0 and read back with != 0.
        parcel.writeInt(if (moderatorPost) 1 else 0)
        parcel.writeInt(if (isLocked) 1 else 0)
        // livestream is written with Java serialization instead of the flag scheme.
        // writeSerializable and readSerializable handle null themselves, so no presence flag is
        // needed here.
        parcel.writeSerializable(livestream)
        parcel.writeInt(if (trendingNotificationSent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
