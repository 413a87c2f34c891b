/*
 * Models a follow relation between two user ids, with an Int state and an Int subscription flag.
 * It is Parcelable, writing and reading its five Int fields in one fixed order.
 */
package mobi.ixtevan.raylibrary.common.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * A relationship between 2 user identities
 */
data class FeedFollow(
    val id: Int,
    val followerId: Int,
    val followeeId: Int,
    var followState: Int,
    val isSubscribed: Int
): Parcelable, Serializable {
    /**
     * Recomputed from the raw followState through FollowState.fromInt on every read.
     */
    val followState_2: FollowState
        get() = FollowState.fromInt(followState)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(followerId)
        dest.writeInt(followeeId)
        dest.writeInt(followState)
        dest.writeInt(isSubscribed)
    }

    companion object CREATOR: Parcelable.Creator<FeedFollow> {
        override fun createFromParcel(parcel: Parcel): FeedFollow {
            return FeedFollow(parcel)
        }

        override fun newArray(size: Int): Array<FeedFollow?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Reads the five Ints in the order writeToParcel wrote them, so changing either order silently
     * swaps fields.
     */
    private constructor(parcel: Parcel): this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )
}
