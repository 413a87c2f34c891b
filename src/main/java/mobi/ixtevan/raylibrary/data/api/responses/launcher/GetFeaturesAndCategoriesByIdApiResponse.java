/*
 * Bundles what one request returns about the active domain: features, home categories, attendance
 * settings, the user's profile and the user's standing. The constructor takes all ten values in a
 * fixed order, and each getter returns one of them unchanged. Nothing here is checked, copied or
 * derived, so nulls pass through as given.
 */
package mobi.ixtevan.raylibrary.data.api.responses.launcher;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettings;
import mobi.ixtevan.raylibrary.features.moderation.model.ModeratorSettings;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.object.HomeCategory;
import mobi.ixtevan.raylibrary.object.Profile;

/**
 * The active domain's data: its features and home sections, its attendance settings (null when it
 * has none) and the user's profile (null when not sent), landlord flag, moderation rights and
 * followership counts.
 */
public class GetFeaturesAndCategoriesByIdApiResponse extends ApiResponse {

    private final String id;
    private final String domainId;
    private final ArrayList<HomeCategory> categories;
    private final ArrayList<Feature> features;
    private final AttendanceSettings attendanceSettings;
    private final Profile profile;
    private final boolean landlord;
    private final ModeratorSettings moderatorSettings;
    private final int followersCount;
    private final int followeesCount;

    /**
     * Argument order matters, because the two ids and the two counts sit next to values of the
     * same type. Swapping domainId with id, or followersCount with followeesCount, still compiles
     * without any error.
     */
    public GetFeaturesAndCategoriesByIdApiResponse(String id, String domainId, ArrayList<HomeCategory> categories,
                                                  ArrayList<Feature> features, AttendanceSettings attendanceSettings,
                                                  Profile profile, boolean landlord, ModeratorSettings moderatorSettings,
                                                  int followersCount, int followeesCount) {
        this.id = id;
        this.domainId = domainId;
        this.categories = categories;
        this.features = features;
        this.attendanceSettings = attendanceSettings;
        this.profile = profile;
        this.landlord = landlord;
        this.moderatorSettings = moderatorSettings;
        this.followersCount = followersCount;
        this.followeesCount = followeesCount;
    }

    /**
     * The attendance settings' id.
     */
    public String getId() {
        return id;
    }

    public String getDomainId() {
        return domainId;
    }

    public ArrayList<HomeCategory> getCategories() {
        return categories;
    }

    public ArrayList<Feature> getFeatures() {
        return features;
    }

    public AttendanceSettings getAttendanceSettings() {
        return attendanceSettings;
    }

    public Profile getProfile() {
        return profile;
    }

    public boolean isLandlord() {
        return landlord;
    }

    /**
     * This is returned exactly as given to the constructor, and nothing here checks it for null.
     */
    public ModeratorSettings getModeratorSettings() {
        return moderatorSettings;
    }

    /**
     * Both counts are plain ints set once at construction. A later follow or unfollow does not
     * change them, so new numbers need a fresh response.
     */
    public int getFollowersCount() {
        return followersCount;
    }

    public int getFolloweesCount() {
        return followeesCount;
    }
}
