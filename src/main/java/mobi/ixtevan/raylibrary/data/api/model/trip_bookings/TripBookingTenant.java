/*
 * Represents a tenant on a trip booking, built from a tenant JSON object, from a username alone,
 * or from a Parcel so it can pass between Android components. The pending flag is true only when
 * request-status is exactly pending-for-response; any other or missing status gives false.
 * writeToParcel and the Parcel constructor must keep the same field order. getFullName joins
 * whichever name parts are present.
 */
package mobi.ixtevan.raylibrary.data.api.model.trip_bookings;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TripBookingTenant implements Parcelable {


    /**
     * Required by Parcelable; each instance is rebuilt through the Parcel constructor.
     */
    public static final Creator<TripBookingTenant> CREATOR = new Creator<TripBookingTenant>() {
        @Override
        public TripBookingTenant createFromParcel(Parcel in) {

            return new TripBookingTenant(in);
        }

        @Override
        public TripBookingTenant[] newArray(int size) {

            return new TripBookingTenant[size];
        }
    };

    private String id;
    private String username;
    private String firstname;
    private String lastname;
    private boolean isPending;

    /**
     * Leaves id, both names and the pending flag unset, so getFullName returns null for such a
     * tenant.
     */
    public TripBookingTenant(String username) {

        this.username = username;
    }

    public TripBookingTenant(JSONObject objTenant) {

        try {

            if (!objTenant.isNull("tenant-id")) {

                id = objTenant.getString("tenant-id");
            }

            if (!objTenant.isNull("tenant-username")) {

                username = objTenant.getString("tenant-username");
            }

            if (!objTenant.isNull("tenant-first-name")) {

                firstname = objTenant.getString("tenant-first-name");
            }

            if (!objTenant.isNull("tenant-last-name")) {

                lastname = objTenant.getString("tenant-last-name");
            }

            if (!objTenant.isNull("request-status")) {

                isPending = objTenant.getString("request-status").equals("pending-for-response");
            }

        } catch (Exception e) {
        }
    }

    /**
     * Reads must follow the order writeToParcel uses: first name, last name, username, then the
     * pending flag as an int, then the id.
     */
    public TripBookingTenant(Parcel in) {

        this.firstname = in.readString();
        this.lastname = in.readString();
        this.username = in.readString();
        // Only 1 reads as true; writeToParcel writes nothing but 0 or 1.
        this.isPending = in.readInt() == 1;
        this.id = in.readString();
    }

    public String getId() {

        return id;
    }

    public String getUsername() {

        return username;
    }

    public String getFirstname() {

        return firstname;
    }

    public String getLastname() {

        return lastname;
    }

    /**
     * Gives "First Last" when both parts exist, the single present part when one is null, and null
     * when both are null. An empty first name still counts as present, producing " Last".
     */
    public String getFullName() {

        if (firstname != null) {

            return lastname != null ? firstname + " " + lastname : firstname;
        }

        return lastname;
    }

    public boolean isPending() {

        return isPending;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.username);
        // The boolean goes out as 1 or 0 to match the int read in the Parcel constructor.
        dest.writeInt(this.isPending ? 1 : 0);
        dest.writeString(this.id);
    }
}
