/*
 * Profile view modes, each carrying an Int; Gson serializes them as "1" to "3".
 */
package mobi.ixtevan.raylibrary.appconfiguration.model

import com.google.gson.annotations.SerializedName

enum class ProfileViewMode(val value: Int) {
    @SerializedName("1")
    NOT_ALLOWED(1),
    @SerializedName("2")
    FEED_POSTS(2),
    @SerializedName("3")
    PROFILE_FIELDS(3),
}
