package mobi.ixtevan.raylibrary.object.chat;

import android.text.TextUtils;

import java.io.Serializable;

import mobi.ixtevan.http.json.JSONObject;

/**
 * A contact of the active domain: id, names, nickname, picture and mobile number. Contacts sort by
 * the name shown for them.
 */
public class User implements Serializable, Comparable<User> {

    private static final long serialVersionUID = 1L;

    private String id;
    private String fname;
    private String lname;
    private String nickname;
    private String avatarurl;
    private String mobileNumber;
    private boolean deleted;

    public User() {
    }

    /**
     * Reads {"id", "fname", "lname", "nickname", "avatarurl", "mobile_number", "deleted": 0|1}.
     */
    public User(JSONObject json) {
        id = json.optString("id");
        fname = json.optString("fname");
        lname = json.optString("lname");
        nickname = json.optString("nickname");
        avatarurl = json.optString("avatarurl");
        mobileNumber = json.optString("mobile_number");
        deleted = json.optInt("deleted", 0) == 1;
    }

    public String getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    /**
     * The picture URL.
     */
    public String getAvatarurl() {
        return avatarurl;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * True for a contact the server reports as removed since the last sync.
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * First and last name, else the nickname.
     */
    public String getDisplayName() {
        String name = ((fname == null ? "" : fname.trim()) + " " + (lname == null ? "" : lname.trim())).trim();
        return TextUtils.isEmpty(name) ? getNickname() : name;
    }

    @Override
    public int compareTo(User other) {
        return getDisplayName().compareToIgnoreCase(other.getDisplayName());
    }
}
