// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: no location source fires geofences, so the geofences asked for are not kept.
package com.huawei.hms.location;

import android.app.PendingIntent;

public class GeofenceService {

    GeofenceService() {
    }

    public void createGeofenceList(GeofenceRequest request, PendingIntent pendingIntent) {
    }

    public void deleteGeofenceList(PendingIntent pendingIntent) {
    }
}
