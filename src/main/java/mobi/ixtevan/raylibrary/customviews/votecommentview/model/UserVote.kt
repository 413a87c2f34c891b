/*
 * Wraps one vote integer so it can be passed as a Parcelable or serialized; writeToParcel writes
 * one int and createFromParcel reads it back.
 */
package mobi.ixtevan.raylibrary.customviews.votecommentview.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class UserVote(val vote: Int) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(vote)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserVote> {
            override fun createFromParcel(parcel: Parcel): UserVote = UserVote(parcel.readInt())
            override fun newArray(size: Int): Array<UserVote?> = arrayOfNulls(size)
        }
    }
}
