/*
 * Holds a person's public details, read once from a JSON object, and builds a full name from first
 * and last name when the server sends none.
 */
package mobi.ixtevan.raylibrary.object;

import android.text.TextUtils;

import java.io.Serializable;

import mobi.ixtevan.http.json.JSONObject;

/**
 * A person's public details: names, about text, mobile number and picture URL.
 */
public class Profile implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String fname;
    private String lname;
    private String fullname;
    private String about;
    private String mobileNumber;
    private String email;
    private String image;

    /**
     * Leaves every field at its default: id 0 and all strings null.
     */
    public Profile() {
    }

    /**
     * Reads {"id", "fname", "lname", "fullname", "about", "mobile_number", "email", "image"}.
     */
    public Profile(JSONObject json) {
        // A null object leaves the same defaults as the empty constructor instead of failing.
        if (json == null) return;
        id = json.optInt("id");
        fname = json.optString("fname");
        lname = json.optString("lname");
        fullname = json.optString("fullname");
        about = json.optString("about");
        mobileNumber = json.optString("mobile_number");
        email = json.optString("email");
        image = json.optString("image");
    }

    public int getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    /**
     * The full name the server sent, else first and last name joined.
     */
    public String getFullname() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to the
        // joined name.
        if (!TextUtils.isEmpty(fullname)) return fullname;
        String first = fname == null ? "" : fname;
        String last = lname == null ? "" : lname;
        // Trimming drops the joining space when one part is missing: fname "Ann" with lname null
        // gives "Ann " and then "Ann"; with both missing the result is "".
        return (first + " " + last).trim();
    }

    public String getAbout() {
        return about;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }
}
