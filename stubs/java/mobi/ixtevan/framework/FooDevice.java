// Stand-in for the maker's framework (mobi.ixtevan.framework): the device id the server assigns (x-device) and a local unique id.
package mobi.ixtevan.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class FooDevice {

    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_UNIQUE_ID = "unique_device_id";

    /** Used only while no application context exists (before FooApplication.onCreate). */
    private static String deviceId;

    private FooDevice() {
    }

    /** The id the server gave this device, or null until it sends one. */
    public static synchronized String getDeviceId() {
        SharedPreferences prefs = FooSession.prefs();
        return prefs != null ? prefs.getString(KEY_DEVICE_ID, null) : deviceId;
    }

    public static synchronized void setDeviceId(String id) {
        deviceId = (id == null || id.isEmpty()) ? null : id;
        SharedPreferences prefs = FooSession.prefs();
        if (prefs != null) {
            if (deviceId == null) prefs.edit().remove(KEY_DEVICE_ID).apply();
            else prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    /** A random id made on first use and kept for the life of the installation. */
    public static synchronized String getUniqueDeviceId(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(FooSession.PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }
}
