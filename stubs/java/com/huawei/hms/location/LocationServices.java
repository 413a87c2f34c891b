// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: entry point for the location clients.
package com.huawei.hms.location;

import android.app.Activity;
import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static GeofenceService getGeofenceService(Context context) {
        return new GeofenceService();
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
