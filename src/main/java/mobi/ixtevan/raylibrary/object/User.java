/*
 * Holds the logged-in user's id, email, profile, landlord flag, moderation rights and follower
 * counts. The JSON constructor fills every field except the moderation settings, which stay null
 * until setModeratorSettings is called. The setters let the profile, landlord flag, settings and
 * counts change later without a new parse.
 */
package mobi.ixtevan.raylibrary.object;

import java.io.Serializable;

import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.features.moderation.model.ModeratorSettings;

/**
 * The logged-in user as the server describes them, kept in S.prefs: id, email, profile, whether
 * they are a landlord, their feed moderation rights and followership counts.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String email;
    private Profile profile;
    private boolean landlord;
    private ModeratorSettings moderatorSettings;
    private int followersCount;
    private int followeesCount;

    public User() {
    }

    /**
     * Reads {"id", "email", "profile": {...}, "is_landlord": 0|1, "followers_count",
     * "followees_count"}.
     */
    public User(JSONObject json) {
        // A null object leaves the defaults: id 0, email and profile null, landlord false and both
        // counts 0.
        if (json == null) return;
        id = json.optInt("id");
        email = json.optString("email");
        JSONObject profileJson = json.optJSONObject("profile");
        // A missing or non-object "profile" value leaves profile null, so callers of getProfile
        // must check for null.
        profile = profileJson != null ? new Profile(profileJson) : null;
        // Only exactly 1 marks a landlord; a missing key falls back to 0, which gives false.
        landlord = json.optInt("is_landlord", 0) == 1;
        followersCount = json.optInt("followers_count", 0);
        followeesCount = json.optInt("followees_count", 0);
    }

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public boolean isLandlord() {
        return landlord;
    }

    public void setLandlord(boolean landlord) {
        this.landlord = landlord;
    }

    public ModeratorSettings getModeratorSettings() {
        return moderatorSettings;
    }

    public void setModeratorSettings(ModeratorSettings moderatorSettings) {
        this.moderatorSettings = moderatorSettings;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public int getFolloweesCount() {
        return followeesCount;
    }

    public void setFolloweesCount(int followeesCount) {
        this.followeesCount = followeesCount;
    }

    /**
     * Replaces both counts in one call; neither value is checked, so any int given is stored as it
     * is.
     */
    public void setFollowershipCount(int followersCount, int followeesCount) {
        this.followersCount = followersCount;
        this.followeesCount = followeesCount;
    }
}
