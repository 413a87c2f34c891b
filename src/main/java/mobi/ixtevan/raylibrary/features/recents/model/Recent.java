package mobi.ixtevan.raylibrary.features.recents.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * One entry of the user's recent activity (a form, due, order, booking, invoice or visit), read
 * with Gson from v1/Activity/GetActivity and cached in the "recents" table. type says which screen
 * opens itemId (see RecentsUtils.openRecent); time is in StringDateConverter.API_DATE_FORMAT, or
 * null while the item is ongoing.
 */
@Entity(tableName = "recents")
public class Recent {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "item_id")
    private int itemId;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "feature_id")
    private int featureId;

    @ColumnInfo(name = "time")
    private String time;

    public Recent(int id, int type, int itemId, String title, int featureId, String time) {
        this.id = id;
        this.type = type;
        this.itemId = itemId;
        this.title = title;
        this.featureId = featureId;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public int getFeatureId() {
        return featureId;
    }

    public String getTime() {
        return time;
    }

    /**
     * All stored fields, so a list re-read from the table equals the shown one when nothing
     * changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Recent)) return false;
        Recent recent = (Recent) o;
        return id == recent.id && type == recent.type && itemId == recent.itemId
                && featureId == recent.featureId && Objects.equals(title, recent.title)
                && Objects.equals(time, recent.time);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, itemId, title, featureId, time);
    }

    @NonNull
    @Override
    public String toString() {
        return "Recent{id=" + id + ", type=" + type + ", itemId=" + itemId + ", title=" + title + "}";
    }
}
