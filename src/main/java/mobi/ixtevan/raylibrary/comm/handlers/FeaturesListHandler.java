/*
 * Parses the features response into three results that callers read through the getters: the
 * attendance settings with the domain id, the features, and the home categories. Each parse first
 * clears every result, then fills them in that order. Offices become fixed-radius geofences and
 * beacons become AttendanceBeacon objects, and both go into the AttendanceSettings. The lists are
 * the handler's own and are refilled in place, so a later parse changes what an earlier getter
 * returned.
 */
package mobi.ixtevan.raylibrary.comm.handlers;

import java.util.ArrayList;

import mobi.ixtevan.http.handler.BaseHandler;
import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.data.beacon.AttendanceBeacon;
import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofence;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettings;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.object.HomeCategory;

/**
 * The features, home categories and attendance settings of a domain (Petition.getFeaturesList),
 * the same answer as GetFeaturesAndCategoriesByIdApiAccess reads:
 * {"response": {"data": [{"feature": {...}, "customization": {"name"}}], "categories": [...],
 * "attendance_settings": {"id", "domain_id", "auto_checkin_mode", "manual_checkin_mode",
 * "attendance_offices": [{"id", "location": {"latitude", "longitude"}}],
 * "attendance_beacons": [{"beacon_id", "beacon": {"major", "minor"}}]}}}.
 */
public class FeaturesListHandler extends BaseHandler {

    /**
     * Every office is tracked with this radius (metres), as in GetFeaturesAndCategoriesByIdApiAccess.
     */
    private static final float OFFICE_RADIUS = 200;

    /**
     * Cleared and refilled in place by each parse, never replaced.
     */
    private final ArrayList<Feature> features = new ArrayList<>();
    private final ArrayList<HomeCategory> categories = new ArrayList<>();
    private AttendanceSettings attendanceSettings;
    private String domainId;

    @Override
    protected void onParse(JSONObject json) throws Exception {
        // Only "response" is read with getJSONObject; every part beneath it goes through an opt
        // call and a null check.
        JSONObject response = json.getJSONObject("response");
        // Reset before reading, so a response without attendance_settings leaves null here rather
        // than a previous parse's values.
        features.clear();
        categories.clear();
        attendanceSettings = null;
        domainId = null;

        JSONObject jsonAttendanceSettings = response.optJSONObject("attendance_settings");
        if (jsonAttendanceSettings != null) {
            // Adding "" turns the value into text whatever its JSON type, e.g. a numeric 42
            // becomes "42".
            domainId = jsonAttendanceSettings.get("domain_id") + "";
            ArrayList<RayGeofence> geofences = new ArrayList<>();
            // With no offices array the geofence list stays empty, but it is still passed on,
            // never null.
            JSONArray offices = jsonAttendanceSettings.optJSONArray("attendance_offices");
            if (offices != null) {
                for (int i = 0; i < offices.length(); i++) {
                    JSONObject office = offices.getJSONObject(i);
                    JSONObject location = office.getJSONObject("location");
                    // One circular geofence per office, keyed by the office id as text and centred
                    // on its coordinates.
                    geofences.add(new RayGeofence.GeofenceBuilder(office.get("id") + "")
                            .setLatitude(location.getDouble("latitude"))
                            .setLongitude(location.getDouble("longitude"))
                            .setRadius(OFFICE_RADIUS)
                            .build());
                }
            }
            // As with offices, a missing beacons array gives an empty list.
            ArrayList<AttendanceBeacon> beacons = new ArrayList<>();
            JSONArray jsonBeacons = jsonAttendanceSettings.optJSONArray("attendance_beacons");
            if (jsonBeacons != null) {
                for (int i = 0; i < jsonBeacons.length(); i++) {
                    JSONObject jsonBeacon = jsonBeacons.getJSONObject(i);
                    JSONObject beacon = jsonBeacon.getJSONObject("beacon");
                    // The beacon_id of the outer entry is turned into text, while major and minor
                    // come from the nested "beacon" object.
                    beacons.add(new AttendanceBeacon(beacon.getInt("major"), beacon.getInt("minor"),
                            jsonBeacon.get("beacon_id") + ""));
                }
            }
            // Built only when attendance_settings is present; otherwise attendanceSettings and
            // domainId stay null from the reset.
            attendanceSettings = new AttendanceSettings(domainId, geofences, beacons,
                    jsonAttendanceSettings.getInt("auto_checkin_mode"),
                    jsonAttendanceSettings.getInt("manual_checkin_mode"));
        }

        JSONArray featuresArray = response.optJSONArray("data");
        if (featuresArray != null) {
            for (int i = 0; i < featuresArray.length(); i++) {
                JSONObject featureJson = featuresArray.getJSONObject(i);
                // The nested "feature" object is passed as optJSONObject returns it.
                Feature feature = new Feature(featureJson.optJSONObject("feature"));
                JSONObject customization = featureJson.optJSONObject("customization");
                // A missing customization object and an empty name both give "", and the feature
                // then keeps its own name.
                String customizationName = customization != null ? customization.optString("name") : "";
                if (!customizationName.isEmpty()) {
                    feature.setDomainCustomization(customizationName);
                }
                features.add(feature);
            }
        }

        JSONArray categoriesArray = response.optJSONArray("categories");
        if (categoriesArray != null) {
            for (int i = 0; i < categoriesArray.length(); i++) {
                categories.add(new HomeCategory(categoriesArray.getJSONObject(i)));
            }
        }
    }

    /**
     * Returns the live list, which the next parse clears.
     */
    public ArrayList<Feature> getFeatures() {
        return features;
    }

    public ArrayList<HomeCategory> getCategories() {
        return categories;
    }

    /**
     * Null when the domain has no attendance settings.
     */
    public AttendanceSettings getAttendanceSettings() {
        return attendanceSettings;
    }

    /**
     * The domain of the attendance settings; null when there are none.
     */
    public String getDomainId() {
        return domainId;
    }
}
