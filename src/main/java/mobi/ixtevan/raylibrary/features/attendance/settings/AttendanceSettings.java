/*
 * Holds one domain's attendance settings and converts them to and from a JSON string. The JSON
 * constructor reads the keys getJSONString writes, so a string from getJSONString restores the
 * same offices, beacons and modes. Lists are never null: the plain constructor swaps null for
 * empty lists and the JSON constructor starts from empty ones.
 */
package mobi.ixtevan.raylibrary.features.attendance.settings;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.data.beacon.AttendanceBeacon;
import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofence;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A domain's attendance settings: its offices (geofences), its beacons and how check-in works
 * (the automatic and manual check-in modes the server sends). getJSONString and the JSON
 * constructor save and restore it (AttendanceSettingsStore).
 */
public class AttendanceSettings {

    private final String domainId;
    private final List<RayGeofence> geofences;
    private final List<AttendanceBeacon> beacons;
    private final int autoCheckinMode;
    private final int manualCheckinMode;

    public AttendanceSettings(String domainId, List<RayGeofence> geofences, List<AttendanceBeacon> beacons,
                              int autoCheckinMode, int manualCheckinMode) {
        this.domainId = domainId;
        this.geofences = geofences != null ? geofences : new ArrayList<>();
        this.beacons = beacons != null ? beacons : new ArrayList<>();
        this.autoCheckinMode = autoCheckinMode;
        this.manualCheckinMode = manualCheckinMode;
    }

    /**
     * Reads what getJSONString wrote.
     */
    public AttendanceSettings(JSONObject json) throws JSONException {
        // getJSONString leaves out a null domain id, since JSONObject.put with a null value
        // removes the key, so the default of null restores it.
        domainId = json.optString("domain_id", null);
        // A missing mode reads as 0.
        autoCheckinMode = json.optInt("auto_checkin_mode");
        manualCheckinMode = json.optInt("manual_checkin_mode");

        geofences = new ArrayList<>();
        JSONArray offices = json.optJSONArray("geofences");
        if (offices != null) {
            for (int i = 0; i < offices.length(); i++) {
                // Each office must have id, latitude, longitude and radius; a missing or
                // non-numeric field throws JSONException out of the constructor.
                JSONObject o = offices.getJSONObject(i);
                geofences.add(new RayGeofence.GeofenceBuilder(o.getString("id"))
                        .setLatitude(o.getDouble("latitude"))
                        .setLongitude(o.getDouble("longitude"))
                        .setRadius((float) o.getDouble("radius"))
                        .build());
            }
        }

        beacons = new ArrayList<>();
        JSONArray beaconsJson = json.optJSONArray("beacons");
        if (beaconsJson != null) {
            for (int i = 0; i < beaconsJson.length(); i++) {
                JSONObject b = beaconsJson.getJSONObject(i);
                // major and minor are required, while beacon_id is optional and falls back to
                // null, matching getJSONString dropping a null id.
                beacons.add(new AttendanceBeacon(b.getInt("major"), b.getInt("minor"), b.optString("beacon_id", null)));
            }
        }
    }

    public String getJSONString() {
        try {
            JSONObject json = new JSONObject();
            json.put("domain_id", domainId);
            json.put("auto_checkin_mode", autoCheckinMode);
            json.put("manual_checkin_mode", manualCheckinMode);

            JSONArray offices = new JSONArray();
            for (RayGeofence geofence : geofences) {
                JSONObject o = new JSONObject();
                o.put("id", geofence.getId());
                o.put("latitude", geofence.getLatitude());
                o.put("longitude", geofence.getLongitude());
                // Widening the float radius to double is exact, so the (float) cast on reading
                // gets back the same value, e.g. 50.5f stays 50.5f.
                o.put("radius", (double) geofence.getRadius());
                offices.put(o);
            }
            json.put("geofences", offices);

            JSONArray beaconsJson = new JSONArray();
            for (AttendanceBeacon beacon : beacons) {
                JSONObject b = new JSONObject();
                b.put("major", beacon.getMajor());
                b.put("minor", beacon.getMinor());
                b.put("beacon_id", beacon.getBeaconId());
                beaconsJson.put(b);
            }
            json.put("beacons", beaconsJson);
            return json.toString();
        } catch (JSONException e) {
            // put throws JSONException on a NaN or infinite latitude, longitude or radius, and the
            // whole result is then null.
            return null;
        }
    }

    public String getDomainId() {
        return domainId;
    }

    public List<RayGeofence> getGeofences() {
        // Returns the held list itself, so changes made through it show in later getJSONString
        // output.
        return geofences;
    }

    public List<AttendanceBeacon> getBeacons() {
        return beacons;
    }

    public int getAutoCheckinMode() {
        return autoCheckinMode;
    }

    public int getManualCheckinMode() {
        return manualCheckinMode;
    }
}
