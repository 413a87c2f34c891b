package mobi.ixtevan.raylibrary.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in a SharedPreferences file of their own, named by the subclass (getName).
 */
public abstract class SharedPreferencesCache {

    private final SharedPreferences preferences;

    protected SharedPreferencesCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }

    /**
     * The preferences file name; must not change between versions, or stored values are lost.
     */
    protected abstract String getName();

    protected void storeString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    protected String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
