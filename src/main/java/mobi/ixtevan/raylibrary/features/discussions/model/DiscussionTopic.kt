/*
 * Holds a discussion topic's id, image URL, name, about text and rules, and parcels them by hand.
 * Discussion writes a topic inline after its presence flag, so these five fields must be read in
 * the same order they are written.
 */
package mobi.ixtevan.raylibrary.features.discussions.model

import android.os.Parcel
import android.os.Parcelable

data class DiscussionTopic(
    val id: Int,
    val imageUrl: String?,
    val name: String?,
    val about: String?,
    val rules: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DiscussionTopic> {
        override fun createFromParcel(parcel: Parcel): DiscussionTopic {
            return DiscussionTopic(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiscussionTopic?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No presence flags are used here, because writeString and readString carry null values
     * themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeString(about)
        parcel.writeString(rules)
    }

    override fun describeContents(): Int {
        return 0
    }
}
