package mobi.ixtevan.raylibrary.data.location.geofencing.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.ixtevan.raylibrary.data.location.GeofenceHandler;

/**
 * Target of the geofencing PendingIntent of both location services; the handler of this device's
 * service turns the intent into RayGeofenceEvents.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofenceHandler.get().onGeofencingEventReceived(context, intent);
    }
}
