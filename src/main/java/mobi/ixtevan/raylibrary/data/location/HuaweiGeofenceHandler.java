/*
 * Does the same job as the Google handler, but through the Huawei HMS geofence service.
 * trackGeofences deletes the fence list registered under this handler's PendingIntent, then
 * creates a new list holding two fences per RayGeofence: the given radius with enter and exit, and
 * an exit-only 1500 m fence with "large" appended to its id. The PendingIntent carries
 * ACTION_PROCESS_LOCATION, and onGeofencingEventReceived accepts only intents with that action. It
 * maps their conversion to a RayGeofenceEvent type and broadcasts one timestamped list.
 * requestLocationUpdates asks for one high-accuracy fix in certain attendance modes.
 */
package mobi.ixtevan.raylibrary.data.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.Geofence;
import com.huawei.hms.location.GeofenceData;
import com.huawei.hms.location.GeofenceRequest;
import com.huawei.hms.location.GeofenceService;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.data.location.geofencing.configuration.RayGeofenceTrackingConfig;
import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofence;
import mobi.ixtevan.raylibrary.data.location.geofencing.model.RayGeofenceEvent;
import mobi.ixtevan.raylibrary.data.location.geofencing.receivers.GeofenceBroadcastReceiver;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettings;
import mobi.ixtevan.raylibrary.features.attendance.settings.AttendanceSettingsStore;
import mobi.ixtevan.raylibrary.utils.DateTimeHelper;
import mobi.ixtevan.raylibrary.utils.logs.LogDisplayer;

public class HuaweiGeofenceHandler extends GeofenceHandler {

    /**
     * Used both as the PendingIntent action and as the filter in onGeofencingEventReceived, so the
     * two must stay equal.
     */
    public static final String ACTION_PROCESS_LOCATION =
            "com.huawei.hmssample.geofence.GeoFenceBroadcastReceiver.ACTION_PROCESS_LOCATION";


    private static final String TAG = "GeofenceHandler";

    /**
     * Fetched per call and not cached, so the handler keeps no state.
     */
    private GeofenceService getGeofenceService(Context context) {
        return LocationServices.getGeofenceService(context);
    }


    public void trackGeofences(Context context, List<RayGeofence> listGeofences) {
        // Deleting first means the new list fully replaces the old one; a null list leaves nothing
        // registered.
        stopAllGeofenceTracking(context);
        requestGeofenceTracking(context, listGeofences);
    }


    public void onGeofencingEventReceived(Context context, Intent intent){

        // The comparison ignores case. An intent with no action fails it, because
        // equalsIgnoreCase(null) is false.
        if (!ACTION_PROCESS_LOCATION.equalsIgnoreCase(intent.getAction())) {
            return;
        }

        GeofenceData geofenceData = GeofenceData.getDataFromIntent(intent);
        // An unsuccessful result produces no broadcast.
        if (!geofenceData.isSuccess()) {
            return;
        }

        List<Geofence> triggeredFences = geofenceData.getConvertingGeofenceList();

        if (triggeredFences == null || triggeredFences.isEmpty()) {
            return;
        }

        // Taken once so every event in the batch carries the same second.
        final long currentTimestampSec = DateTimeHelper.getCurrentTimestampSec();
        ArrayList<RayGeofenceEvent> listEvents = new ArrayList<>();
        for (Geofence eachGeofence: triggeredFences) {
            if (eachGeofence == null) continue;
            String eventId = eachGeofence.getUniqueId();
            // The conversion is read from the whole result, so all fences in the batch share one
            // type, e.g. "42" and "42large" both become EXIT.
            RayGeofenceEvent.Type eventType = getGeofenceEventState(geofenceData.getConversion());
            listEvents.add(new RayGeofenceEvent(eventId, eventType, currentTimestampSec));
        }
        // If every entry in the list was null, an empty list is still broadcast.
        sendGeofenceBroadcast(context, listEvents);
    }

    public void stopAllGeofenceTracking(Context context) {
        // Matches registration only because both use the PendingIntent from
        // generateGeofencePendingIntent.
        getGeofenceService(context).deleteGeofenceList(generateGeofencePendingIntent(context));
    }

    @Override
    public void requestLocationUpdates(Activity activity)
    {
        // Settings come from the active domain; with none stored, no location request is made.
        AttendanceSettings settings = AttendanceSettingsStore.getAttendanceSettings(DomainManager.getActiveDomainId());
        if (settings == null) return;

        // Only manual check-in modes 1 and 3 lead to a location request.
        if (settings.getManualCheckinMode() == 1||
                settings.getManualCheckinMode() == 3) {

            final FusedLocationProviderClient providerClient = LocationServices.getFusedLocationProviderClient(activity);

            LocationCallback mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    if (locationResult == null) {

                        return;
                    }
                    // Removing itself after the first non-null result makes the request one-shot.
                    providerClient.removeLocationUpdates(this);
                }
            };
            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(10000);
            // Intervals are in milliseconds: 10 s normal and 5 s fastest; callbacks arrive on the
            // main looper.
            mLocationRequest.setFastestInterval(5000);
            providerClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());

        }

    }

    private void requestGeofenceTracking(Context context, List<RayGeofence> listRequiredGeofences) {
        // Runs after trackGeofences already deleted the old list, so returning here leaves no
        // fences.
        if (context == null || listRequiredGeofences == null) {
            return;
        }

        // Two entries per input, so N RayGeofences become 2N fences in one list.
        List<Geofence> listRequestGeofences = new ArrayList<>();
        for (RayGeofence geofenceEach : listRequiredGeofences) {
            listRequestGeofences.add(generateGeofence(geofenceEach));
            listRequestGeofences.add(generateLargeGeofence(geofenceEach));
        }

        try {
            GeofenceRequest request = generateGeofencingRequest(listRequestGeofences);
            getGeofenceService(context).createGeofenceList(request, generateGeofencePendingIntent(context));
        } catch (SecurityException e) {
            LogDisplayer.getInstance().displayLogMessage(TAG, "createGeofenceList failed, location permission missing: " + e.getMessage());
        }
    }

    /**
     * Unlike the outer fence and the Google version, this method sets no notification
     * responsiveness and logs nothing.
     */
    private Geofence generateGeofence(RayGeofence rayGeofence) {
        return new Geofence.Builder()
                .setUniqueId(rayGeofence.getId())
                .setRoundArea(
                        rayGeofence.getLatitude(),
                        rayGeofence.getLongitude(),
                        rayGeofence.getRadius()
                )
                .setValidContinueTime(Geofence.GEOFENCE_NEVER_EXPIRE)
                .setConversions(Geofence.ENTER_GEOFENCE_CONVERSION|Geofence.EXIT_GEOFENCE_CONVERSION)
                .build();
    }

    private Geofence generateLargeGeofence(RayGeofence rayGeofence) {
        LogDisplayer.getInstance().displayLogMessage(TAG, "generateLargeGeofence");
        return new Geofence.Builder()
                .setUniqueId(rayGeofence.getId()+"large")
                .setRoundArea(
                        rayGeofence.getLatitude(),
                        rayGeofence.getLongitude(),
                        1500
                )
                .setValidContinueTime(Geofence.GEOFENCE_NEVER_EXPIRE)
                .setConversions(Geofence.EXIT_GEOFENCE_CONVERSION)
                .build();
    }

    private GeofenceRequest generateGeofencingRequest(List<Geofence> listRequestGeofences) {
        LogDisplayer.getInstance().displayLogMessage(TAG, "generateGeofencingRequest");
        // The only caller passes a non-null list, so this null return is not reached from it.
        if (listRequestGeofences == null) {
            return null;
        }
        RayGeofenceTrackingConfig config = getGeofenceTrackingConfig();
        GeofenceRequest.Builder builder = new GeofenceRequest.Builder();
        // The initial conversions come from the shared config before the fence list is added.
        builder.setInitConversions(config.getSpec());
        builder.createGeofenceList(listRequestGeofences);

        return builder.build();
    }

    private PendingIntent generateGeofencePendingIntent(Context context) {
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        // The action makes incoming intents pass the ACTION_PROCESS_LOCATION check. Request code 0
        // with FLAG_UPDATE_CURRENT gives a matching PendingIntent on every call.
        intent.setAction(ACTION_PROCESS_LOCATION);
        return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    private RayGeofenceEvent.Type getGeofenceEventState(int googleGeofenceState) {
        switch (googleGeofenceState) {
            case Geofence.ENTER_GEOFENCE_CONVERSION:
                return RayGeofenceEvent.Type.ENTER;
            case Geofence.DWELL_GEOFENCE_CONVERSION:
                return RayGeofenceEvent.Type.DWELL;
            case Geofence.EXIT_GEOFENCE_CONVERSION:
                return RayGeofenceEvent.Type.EXIT;
            default:
                // Any conversion value not listed is reported as DWELL.
                return RayGeofenceEvent.Type.DWELL;
        }
    }


}
