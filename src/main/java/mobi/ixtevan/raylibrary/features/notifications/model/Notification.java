package mobi.ixtevan.raylibrary.features.notifications.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One notification of the user, read with Gson from the notifications list or built from a push
 * message, and stored in the "notifications" table. userNotification is only on the server's copy
 * and is not stored; isRead is taken from it before saving.
 */
@Entity(tableName = "notifications")
public class Notification {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "feature_id")
    private Integer featureId;

    /**
     * The feature's key, e.g. "feed" or "events"; push messages name it "feature_key" too.
     */
    @SerializedName("feature_key")
    @ColumnInfo(name = "feature_name")
    private String featureName;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "message")
    private String message;

    /**
     * JSON object text such as {"model_id": 5}, or null.
     */
    @ColumnInfo(name = "params")
    private String params;

    /**
     * Seconds since the epoch.
     */
    @ColumnInfo(name = "created_at")
    private long createdAt;

    @ColumnInfo(name = "is_read")
    private boolean isRead;

    @Ignore
    private UserNotification userNotification;

    public Notification(long id) {
        this.id = id;
    }

    @Ignore
    public Notification() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getFeatureId() {
        return featureId;
    }

    public void setFeatureId(Integer featureId) {
        this.featureId = featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public UserNotification getUserNotification() {
        return userNotification;
    }

    public void setUserNotification(UserNotification userNotification) {
        this.userNotification = userNotification;
    }

    /**
     * Stored fields only, so a list re-read from the table equals the one shown when nothing
     * changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Notification)) return false;
        Notification that = (Notification) o;
        return id == that.id && createdAt == that.createdAt && isRead == that.isRead
                && Objects.equals(featureId, that.featureId)
                && Objects.equals(featureName, that.featureName)
                && Objects.equals(title, that.title)
                && Objects.equals(message, that.message)
                && Objects.equals(params, that.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, featureId, featureName, title, message, params, createdAt, isRead);
    }

    @NonNull
    @Override
    public String toString() {
        return "Notification{id=" + id + ", featureName=" + featureName + ", isRead=" + isRead + "}";
    }
}
