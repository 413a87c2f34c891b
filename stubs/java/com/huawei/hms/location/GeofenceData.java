// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: a geofence event read from the broadcast Intent.
package com.huawei.hms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The event is carried in the Intent's extras EXTRA_CONVERSION (int) and EXTRA_GEOFENCE_IDS
 * (String[]); an Intent without them is not a successful event.
 */
public final class GeofenceData {

    public static final String EXTRA_CONVERSION = "com.huawei.hms.location.EXTRA_CONVERSION";
    public static final String EXTRA_GEOFENCE_IDS = "com.huawei.hms.location.EXTRA_GEOFENCE_IDS";

    private final int conversion;
    private final List<Geofence> geofences;

    private GeofenceData(int conversion, List<Geofence> geofences) {
        this.conversion = conversion;
        this.geofences = geofences;
    }

    /** null when intent is null. */
    public static GeofenceData getDataFromIntent(Intent intent) {
        if (intent == null) return null;
        int conversion = intent.getIntExtra(EXTRA_CONVERSION, 0);
        String[] ids = intent.getStringArrayExtra(EXTRA_GEOFENCE_IDS);
        List<Geofence> geofences = new ArrayList<>();
        if (ids != null) {
            for (final String id : ids) geofences.add(() -> id);
        }
        return new GeofenceData(conversion, geofences);
    }

    public boolean isSuccess() {
        return conversion != 0 && !geofences.isEmpty();
    }

    public int getConversion() {
        return conversion;
    }

    public List<Geofence> getConvertingGeofenceList() {
        return geofences;
    }
}
