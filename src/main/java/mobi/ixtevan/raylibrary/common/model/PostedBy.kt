/*
 * Holds the poster's id, name parts, image and optional FeedFollow, and builds a display name from
 * them. writeToParcel writes the id and four strings, then a 1 or 0 marker, then the nested
 * FeedFollow only when it is present. The private Parcel constructor reads the values back in that
 * same order and uses the marker to decide whether to build a FeedFollow.
 */
package mobi.ixtevan.raylibrary.common.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/** Short info about the user who posted */
data class PostedBy(
    val userId: Int,
    val fname: String?,
    val lname: String?,
    val image: String?,
    val fullname: String?,

    var feedFollow: FeedFollow? = null
) : Parcelable, Serializable {

    // <editor-fold desc="UI logic functions">

    /** fullname if it is not empty,
     * otherwise fname followed by lname when lname is not empty
     */
    val displayName: String
        get() = if(!fullname.isNullOrEmpty()) fullname else {
            (fname ?: "") + if (lname.isNullOrEmpty()) "" else " " + lname!!
        }

    // </editor-fold>

    // <editor-fold desc="Parcelable">

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(fname)
        dest.writeString(lname)
        dest.writeString(image)
        dest.writeString(fullname)
        // Without the 1/0 marker, the reader could not tell whether FeedFollow data follows in the
        // Parcel.
        if(feedFollow != null) {
            dest.writeInt(1)
            feedFollow!!.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PostedBy> {
        override fun createFromParcel(parcel: Parcel): PostedBy {
            return PostedBy(parcel)
        }

        override fun newArray(size: Int): Array<PostedBy?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Each read consumes the next value, so the argument order must mirror writeToParcel exactly.
     */
    private constructor(parcel: Parcel): this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null
        else {
            FeedFollow.createFromParcel(parcel)
        }
    ) {

    }

    // </editor-fold>
}
