/*
 * Tracks geofences through the Google Play services geofencing client and turns the transitions it
 * reports into RayGeofenceEvent broadcasts. trackGeofences first removes everything registered
 * under this handler's PendingIntent, then registers two fences per RayGeofence: one at the given
 * radius for enter and exit, and one at 1500 m for exit only, whose id has the "large" suffix.
 * onGeofencingEventReceived parses a geofencing intent, maps its transition, stamps every event
 * with one timestamp and broadcasts the list. requestLocationUpdates separately asks for
 * high-accuracy fixes in certain attendance modes and unregisters after the first result.
 */
package mobi.ixtevan.raylibrary.data.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.location.geofencing.configuration.RayGeofenceTrackingConfig;
import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofence;
import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofenceEvent;
import mobi.ixtevan.raylibrary.data.location.geofencing.receivers.GeofenceBroadcastReceiver;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettings;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettingsStore;
import mobi.ixtevan.raylibrary.utils.DateTimeHelper;
import mobi.ixtevan.raylibrary.utils.logs.LogDisplayer;

public class GoogleGeofenceHandler extends GeofenceHandler {

    private static final String TAG = "GeofenceHandler";

    /**
     * A client is fetched on each call and never stored, so the handler keeps no state between
     * calls.
     */
    private GeofencingClient getGeofencingClient(Context context) {
        return LocationServices.getGeofencingClient(context);
    }


    /**
     * Removing before adding makes the call replace the whole set, so ids missing from the new
     * list stop firing. A null list therefore leaves nothing registered.
     */
    public void trackGeofences(Context context, List<RayGeofence> listGeofences) {
        stopAllGeofenceTracking(context);
        requestGeofenceTracking(context, listGeofences);
    }


    public void onGeofencingEventReceived(Context context, Intent intent){
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // A null or failed event yields no broadcast at all.
        if (event == null || event.hasError()) {
            return;
        }

        List<Geofence> triggeredFences = event.getTriggeringGeofences();

        if (triggeredFences == null || triggeredFences.isEmpty()) {
            return;
        }

        // Read once before the loop, so all events from one intent share the same second.
        final long currentTimestampSec = DateTimeHelper.getCurrentTimestampSec();
        ArrayList<RayGeofenceEvent> listEvents = new ArrayList<>();
        for (Geofence eachGeofence: triggeredFences) {
            if (eachGeofence == null) continue;
            String eventId = eachGeofence.getRequestId();
            // The transition belongs to the whole event, so every fence in the batch gets the same
            // type. For example, leaving a fence with id "42" and its outer fence gives two EXIT
            // events, with ids "42" and "42large".
            RayGeofenceEvent.Type eventType = getGeofenceEventState(event.getGeofenceTransition());
            listEvents.add(new RayGeofenceEvent(eventId, eventType, currentTimestampSec));
        }
        // If every triggering entry was null, an empty list is still broadcast.
        sendGeofenceBroadcast(context, listEvents);
    }

    public void stopAllGeofenceTracking(Context context) {
        // Works only because generateGeofencePendingIntent builds the same PendingIntent that
        // registration used.
        getGeofencingClient(context).removeGeofences(generateGeofencePendingIntent(context));
    }

    @Override
    public void requestLocationUpdates(Activity activity) {
        // Settings come from the active domain; with none stored, no location request is made.
        AttendanceSettings settings = AttendanceSettingsStore.getAttendanceSettings(DomainManager.getActiveDomainId());
        if (settings == null) return;

        // Only manual check-in modes 1 and 3 request location; any other value does nothing.
        if (settings.getManualCheckinMode() == 1 ||
        settings.getManualCheckinMode() == 3) {

            final FusedLocationProviderClient providerClient = LocationServices.getFusedLocationProviderClient(activity);

            LocationCallback mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    if (locationResult == null) {

                        return;
                    }
                    // Unregistering itself after the first non-null result makes this a one-shot
                    // request.
                    providerClient.removeLocationUpdates(this);
                }
            };
            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Intervals are in milliseconds: 10 s normal and 5 s fastest, with callbacks delivered
            // on the main looper.
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(5000);
            providerClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
        }

    }

    private void requestGeofenceTracking(Context context, List<RayGeofence> listRequiredGeofences) {
        LogDisplayer.getInstance().displayLogMessage(TAG, "requestGeofenceTracking");
        // Returns after the fences were already removed by trackGeofences, so a null list leaves
        // no tracking.
        if (context == null || listRequiredGeofences == null) {
            return;
        }

        // Each input yields two fences, so N RayGeofences become 2N registrations.
        List<Geofence> listRequestGeofences = new ArrayList<>();
        for (RayGeofence geofenceEach : listRequiredGeofences) {
            listRequestGeofences.add(generateGeofence(geofenceEach));
            listRequestGeofences.add(generateLargeGeofence(geofenceEach));
        }

        try {
            GeofencingRequest request = generateGeofencingRequest(listRequestGeofences);
            PendingIntent pendingIntent = generateGeofencePendingIntent(context);
            getGeofencingClient(context).addGeofences(request, pendingIntent);
        } catch (SecurityException e) {
            LogDisplayer.getInstance().displayLogMessage(TAG, "requestGeofenceTracking failed, location permission missing: " + e.getMessage());
        }
    }

    private Geofence generateGeofence(RayGeofence rayGeofence) {
        LogDisplayer.getInstance().displayLogMessage(TAG, "generateGeofence");
        return new Geofence.Builder()
                .setRequestId(rayGeofence.getId())
                .setCircularRegion(
                        rayGeofence.getLatitude(),
                        rayGeofence.getLongitude(),
                        rayGeofence.getRadius()
                )
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setNotificationResponsiveness((int)TimeUnit.MINUTES.toMillis(5))
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER|Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }

    private Geofence generateLargeGeofence(RayGeofence rayGeofence) {
        LogDisplayer.getInstance().displayLogMessage(TAG, "generateLargeGeofence");
        return new Geofence.Builder()
                .setRequestId(rayGeofence.getId()+"large")
                .setCircularRegion(
                        rayGeofence.getLatitude(),
                        rayGeofence.getLongitude(),
                        1500
                )
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setNotificationResponsiveness((int)TimeUnit.MINUTES.toMillis(5))
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }

    private GeofencingRequest generateGeofencingRequest(List<Geofence> listRequestGeofences) {
        LogDisplayer.getInstance().displayLogMessage(TAG, "generateGeofencingRequest");
        // The only caller passes a non-null list, so this branch is not reached from it.
        if (listRequestGeofences == null) {
            return null;
        }
        RayGeofenceTrackingConfig config = getGeofenceTrackingConfig();
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.addGeofences(listRequestGeofences);
        builder.setInitialTrigger(config.getSpec());
        return builder.build();
    }

    private PendingIntent generateGeofencePendingIntent(Context context) {
        // Request code 0, the same component and FLAG_UPDATE_CURRENT make each call match earlier
        // ones, which lets stopAllGeofenceTracking remove what requestGeofenceTracking added.
        return PendingIntent.getBroadcast(
                context,
                0,
                new Intent(context, GeofenceBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    private RayGeofenceEvent.Type getGeofenceEventState(int googleGeofenceState) {
        switch (googleGeofenceState) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return RayGeofenceEvent.Type.ENTER;
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                return RayGeofenceEvent.Type.DWELL;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return RayGeofenceEvent.Type.EXIT;
            // Any unrecognized transition value is reported as DWELL.
            default:
                return RayGeofenceEvent.Type.DWELL;
        }
    }


}
