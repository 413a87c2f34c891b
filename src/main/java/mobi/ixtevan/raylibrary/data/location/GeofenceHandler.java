/*
 * Picks a platform geofencing implementation and holds what the implementations share. get()
 * returns a new HuaweiGeofenceHandler when Build.MANUFACTURER equals "HUAWEI" ignoring case,
 * otherwise a new GoogleGeofenceHandler, so each call yields a fresh instance. Subclasses turn
 * provider transitions into RayGeofenceEvent lists and pass them to sendGeofenceBroadcast. Both
 * subclasses also read their initial-trigger setting from getGeofenceTrackingConfig.
 */
package mobi.ixtevan.raylibrary.data.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.data.location.geofencing.configuration.RayGeofenceTrackingConfig;
import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofence;
import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofenceEvent;
import mobi.ixtevan.raylibrary.features.attendance.receiver.AttendanceEventsBroadcastReceiver;

public abstract class GeofenceHandler {

    public static GeofenceHandler get() {

        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI"))
        {
            return new HuaweiGeofenceHandler();
        }
        return new GoogleGeofenceHandler();
    }

    public abstract void onGeofencingEventReceived(Context context, Intent intent);

    public abstract void trackGeofences(Context context, List<RayGeofence> listGeofences);

    public abstract void stopAllGeofenceTracking(Context context);

    public abstract void requestLocationUpdates(Activity activity);

    public static void sendGeofenceBroadcast(Context context, ArrayList<RayGeofenceEvent> listEvents) {
        // An explicit component intent, so only AttendanceEventsBroadcastReceiver receives the
        // events; the list travels as a parcelable extra under that receiver's ARG_LIST_EVENTS
        // key.
        Intent broadcast = new Intent(context, AttendanceEventsBroadcastReceiver.class);
        broadcast.setAction("com.example.mvpgeofence.data.location.geofencing.BROADCAST_GEOFENCE_EVENT");
        broadcast.putParcelableArrayListExtra(AttendanceEventsBroadcastReceiver.ARG_LIST_EVENTS, listEvents);
        context.sendBroadcast(broadcast);
    }

    /**
     * Builds a new config on each call; each subclass passes config.getSpec() to its provider as
     * the initial trigger when it registers fences.
     */
    public RayGeofenceTrackingConfig getGeofenceTrackingConfig() {
        // initial triggers: enter (1), dwell (4), exit (2)
        RayGeofenceTrackingConfig config = new RayGeofenceTrackingConfig.RayGeofenceTrackingConfigBuilder()
                .addGeofenceSpec(1)
                .addGeofenceSpec(4)
                .addGeofenceSpec(2)
                .build();
        return config;
    }
}
