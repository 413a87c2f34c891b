// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: location updates taken from Android's LocationManager.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String TAG = "HmsLocationStandIn";

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns no Task, unlike HMS; a missing permission is only logged.
     */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (locationManager == null) return;
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The fix is dropped: the callback gets an empty LocationResult, where HMS passes
                // the locations found.
                callback.onLocationResult(new LocationResult());
            }
        };
        try {
            locationManager.requestLocationUpdates(provider, request.fastestInterval, 0f, listener, looper);
            synchronized (listeners) {
                listeners.put(callback, listener);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "No location updates: " + e.getMessage());
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null && locationManager != null) locationManager.removeUpdates(listener);
    }
}
