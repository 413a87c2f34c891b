package mobi.ixtevan.raylibrary.features.attendance.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofenceEvent;
import mobi.ixtevan.raylibrary.utils.logs.LogDisplayer;

/**
 * Receives the geofence events sent by GeofenceHandler.sendGeofenceBroadcast. Nothing in the app
 * describes an attendance request, so the events are only logged.
 */
public class AttendanceEventsBroadcastReceiver extends BroadcastReceiver {

    public static final String ARG_LIST_EVENTS = "arg_list_events";

    private static final String TAG = "AttendanceEvents";

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<RayGeofenceEvent> listEvents = intent.getParcelableArrayListExtra(ARG_LIST_EVENTS);
        if (listEvents == null) return;
        for (RayGeofenceEvent event : listEvents) {
            LogDisplayer.getInstance().displayLogMessage(TAG, event.toString());
        }
    }
}
