/*
 * Can be passed between Android components as a Parcelable. writeToParcel writes the id, type and
 * time in that order, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package mobi.ixtevan.raylibrary.data.location.geofencing.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A transition of the device through a tracked geofence: the geofence's id (the large outer fence
 * has "large" appended), the kind of transition and when it was received (seconds).
 */
public class RayGeofenceEvent implements Parcelable {

    /**
     * The constants travel by ordinal, so writer and reader must share this order; adding a
     * constant anywhere but the end shifts the ordinals that follow it.
     */
    public enum Type {ENTER, DWELL, EXIT}

    private final String id;
    private final Type type;
    private final long time;

    public RayGeofenceEvent(String id, Type type, long time) {
        this.id = id;
        this.type = type;
        this.time = time;
    }

    protected RayGeofenceEvent(Parcel in) {
        id = in.readString();
        // The type travels as its ordinal, with -1 standing for null; for example EXIT is written
        // as 2 and read back as Type.values()[2].
        int typeOrdinal = in.readInt();
        type = typeOrdinal == -1 ? null : Type.values()[typeOrdinal];
        time = in.readLong();
    }

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RayGeofenceEvent> CREATOR = new Creator<RayGeofenceEvent>() {
        @Override
        public RayGeofenceEvent createFromParcel(Parcel in) {
            return new RayGeofenceEvent(in);
        }

        @Override
        public RayGeofenceEvent[] newArray(int size) {
            return new RayGeofenceEvent[size];
        }
    };

    @Override
    public String toString() {
        return "RayGeofenceEvent{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", time=" + time +
                '}';
    }
}
