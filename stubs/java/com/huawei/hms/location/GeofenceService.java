// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: keeps the watched geofences per PendingIntent (no location source fires them).
package com.huawei.hms.location;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeofenceService {

    private static final Map<PendingIntent, List<Geofence>> WATCHED = new HashMap<>();

    GeofenceService() {
    }

    public void createGeofenceList(GeofenceRequest request, PendingIntent pendingIntent) {
        synchronized (WATCHED) {
            List<Geofence> list = WATCHED.get(pendingIntent);
            if (list == null) WATCHED.put(pendingIntent, list = new ArrayList<>());
            list.addAll(request.getGeofences());
        }
    }

    public void deleteGeofenceList(PendingIntent pendingIntent) {
        synchronized (WATCHED) {
            WATCHED.remove(pendingIntent);
        }
    }
}
