/*
 * Fetches the active domain's feature configuration and assembles it into one response object.
 * That object holds attendance settings, features, home categories, the logged-in profile,
 * follower counts and feed moderator settings. The GET request is authenticated and scoped by
 * domain_id, and processSuccessResult reads everything from the top-level "response" object.
 * Parsing uses the mobi.ixtevan.http.json types, not org.json. Most sections are guarded, so a
 * missing one leaves null, empty or zero values in the result.
 */
package mobi.ixtevan.raylibrary.data.api.requests.launcher;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.http.json.JSONArray;
import mobi.ixtevan.http.json.JSONObject;
import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.api.requests.ApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.launcher.GetFeaturesAndCategoriesByIdApiResponse;
import mobi.ixtevan.raylibrary.data.beacon.AttendanceBeacon;
import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofence;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettings;
import mobi.ixtevan.raylibrary.features.moderation.model.ModeratorSettings;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.object.HomeCategory;
import mobi.ixtevan.raylibrary.object.Profile;
import mobi.ixtevan.raylibrary.utils.RayUrlServer;

public class GetFeaturesAndCategoriesByIdApiAccess extends ApiAccess {
    public Single<ApiResponse> requestGetFeaturesAndCategoriesByID(){
        // RayUrlServer.getMainUrl with "1" supplies the base URL, and Features/Get is appended to
        // it.
        String url = RayUrlServer.getMainUrl("1") + "Features/Get";
        String domainId = DomainManager.getActiveDomainId();
        // As in the other requests, a null active domain id is sent as the literal text "null".
        String urlLink = url + "?" + "domain_id" + "=" + (domainId == null ? "null" : domainId);
        return sendAuthenticatedGetRequest(urlLink);
    }

    @Override
    protected ApiResponse processSuccessResult(String result) throws Exception {
        JSONObject jsonResult = new JSONObject(result);

        JSONObject responseResult = jsonResult.getJSONObject("response");

        ArrayList<HomeCategory> categories = new ArrayList<>();
        ArrayList<Feature> features = new ArrayList<>();
        ArrayList<RayGeofence> rayGeofences = new ArrayList<>();
        ArrayList<AttendanceBeacon> attendanceBeacons = new ArrayList<>();
        AttendanceSettings attendanceSettings = null;

        // A present attendance_settings value that is not an object is treated the same as an
        // absent one.
        JSONObject jsonAttendanceSettings = responseResult.has("attendance_settings") ? responseResult.optJSONObject("attendance_settings") : null;
        String id = null;
        String domain_id = null;

        if (jsonAttendanceSettings != null) {
            // Appending "" turns id and domain_id into strings whatever JSON type they arrive as.
            // These two values also become the top-level id and domain_id of the response.
            id = jsonAttendanceSettings.get("id") + "";
            domain_id = jsonAttendanceSettings.get("domain_id") + "";
            // These casts require both modes to arrive as JSON integers. A value of any other type
            // throws ClassCastException.
            int auto_checkin_mode = (int) jsonAttendanceSettings.get("auto_checkin_mode");
            int manual_checkin_mode = (int) jsonAttendanceSettings.get("manual_checkin_mode");

            JSONArray attendanceOfficesArray = jsonAttendanceSettings.optJSONArray("attendance_offices");
            // The null check in the loop condition means a missing offices array produces no
            // geofences instead of an error.
            for (int i = 0; attendanceOfficesArray != null && i < attendanceOfficesArray.length(); i++) {
                JSONObject attendanceOfficeSettings = attendanceOfficesArray.getJSONObject(i);
                // Each office becomes a geofence keyed by its id with a fixed radius of 200.
                // Latitude and longitude must arrive as strings, because they are cast to String
                // before being parsed to doubles.
                rayGeofences.add(new RayGeofence.GeofenceBuilder(attendanceOfficeSettings.get("id") + "")
                        .setLatitude(Double.parseDouble((String) attendanceOfficeSettings.getJSONObject("location").get("latitude")))
                        .setLongitude(Double.parseDouble((String) attendanceOfficeSettings.getJSONObject("location").get("longitude")))
                        .setRadius(200)
                        .build());
            }

            JSONArray attendanceBeaconsArray = jsonAttendanceSettings.optJSONArray("attendance_beacons");
            for (int i = 0; attendanceBeaconsArray != null && i < attendanceBeaconsArray.length(); i++) {
                JSONObject jsonAttendanceBeacon = attendanceBeaconsArray.getJSONObject(i);
                // Beacon major and minor also arrive as strings and are parsed to ints, while
                // beacon_id is turned into a string.
                attendanceBeacons.add(new AttendanceBeacon(Integer.parseInt((String) jsonAttendanceBeacon.getJSONObject("beacon").get("major")),
                        Integer.parseInt((String) jsonAttendanceBeacon.getJSONObject("beacon").get("minor")),
                        jsonAttendanceBeacon.get("beacon_id") + ""));
            }

            // These settings are built only when attendance_settings was an object. Otherwise
            // attendanceSettings stays null and the geofence and beacon lists stay empty.
            attendanceSettings = new AttendanceSettings(domain_id, rayGeofences, attendanceBeacons,
                    auto_checkin_mode, manual_checkin_mode);
        }

        // Each element of "data" wraps a "feature" object and an optional "customization" object.
        JSONArray featuresArray = responseResult.optJSONArray("data");
        for (int i = 0; i < featuresArray.length(); i++) {
            JSONObject featureJson = featuresArray.getJSONObject(i);
            JSONObject featureJsonObject = featureJson.optJSONObject("feature");
            Feature feature = new Feature(featureJsonObject);

            // A customization name is applied only when it is non-empty. A missing customization
            // object or name leaves the feature exactly as it was parsed.
            String customizationName = featureJson.optJSONObject("customization") != null ?
                    featureJson.optJSONObject("customization").optString("name") : "";
            if (!customizationName.isEmpty()) {
                feature.setDomainCustomization(customizationName);
            }
            features.add(feature);
        }

        // Categories are optional, and without them the list stays empty.
        if (responseResult.has("categories")) {
            JSONArray categoriesArray = responseResult.optJSONArray("categories");
            for (int i = 0; i < categoriesArray.length(); i++) {
                JSONObject categoryJson = categoriesArray.getJSONObject(i);
                categories.add(new HomeCategory(categoryJson));
            }
        }

        Profile loggedInProfile = null;
        // Without a "profile" entry, the response carries a null profile.
        if (responseResult.has("profile")) {
            JSONObject profileJson = responseResult.optJSONObject("profile");
            loggedInProfile = new Profile(profileJson);
        }

        // is_landlord is an integer flag: only 1 gives true, and an absent value defaults to 0.
        boolean isLandlord = responseResult.optInt("is_landlord", 0) == 1;
        // Absent follower and followee counts default to 0.
        int followersCount = responseResult.optInt("followers_count", 0);
        int followeesCount = responseResult.optInt("followees_count", 0);

        ModeratorSettings moderatorSettings = null;
        if (responseResult.has("feed_moderator_settings")) {
            JSONObject feedModeratorSettingsJson = responseResult.optJSONObject("feed_moderator_settings");
            if (feedModeratorSettingsJson != null) {
                // The JSON object is converted back to text so that the app's custom Gson instance
                // can map it onto ModeratorSettings. An absent or non-object value leaves
                // moderatorSettings null.
                moderatorSettings = App.getAppComponent()
                        .customGson()
                        .fromJson(feedModeratorSettingsJson.toString(), ModeratorSettings.class);
            }
        }

        return new GetFeaturesAndCategoriesByIdApiResponse(id, domain_id, categories, features, attendanceSettings,
                loggedInProfile, isLandlord, moderatorSettings, followersCount, followeesCount);
    }
}
