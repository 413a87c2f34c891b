package mobi.ixtevan.raylibrary.data.api.model.visitor_management;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONObject;

/**
 * A visitor of a visit. An id of 0 means a new visitor, which the visit request sends with all its
 * fields; a stored visitor (id above 0) is sent by id only.
 */
public class Visitor implements Parcelable {

    public static final Creator<Visitor> CREATOR = new Creator<Visitor>() {
        @Override
        public Visitor createFromParcel(Parcel in) {
            return new Visitor(in);
        }

        @Override
        public Visitor[] newArray(int size) {
            return new Visitor[size];
        }
    };

    private int id;
    private String firstName;
    private String lastName;
    private String idNumber;
    private String email;
    private String nationality;

    public Visitor() {
    }

    /**
     * Reads the keys the visit request sends: id, first_name, last_name, id_num, email,
     * nationality. Missing keys stay 0 or null.
     */
    public Visitor(JSONObject o) {
        id = o.optInt("id");
        firstName = optString(o, "first_name");
        lastName = optString(o, "last_name");
        idNumber = optString(o, "id_num");
        email = optString(o, "email");
        nationality = optString(o, "nationality");
    }

    protected Visitor(Parcel in) {
        // Same order as writeToParcel.
        id = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        idNumber = in.readString();
        email = in.readString();
        nationality = in.readString();
    }

    static String optString(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * Equal when every field is equal, so a visitor can be removed from a list by an equal copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Visitor)) return false;
        Visitor other = (Visitor) o;
        return id == other.id
                && Objects.equals(firstName, other.firstName)
                && Objects.equals(lastName, other.lastName)
                && Objects.equals(idNumber, other.idNumber)
                && Objects.equals(email, other.email)
                && Objects.equals(nationality, other.nationality);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, firstName, lastName, idNumber, email, nationality);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(idNumber);
        dest.writeString(email);
        dest.writeString(nationality);
    }
}
