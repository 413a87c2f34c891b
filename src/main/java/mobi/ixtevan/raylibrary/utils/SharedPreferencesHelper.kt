package mobi.ixtevan.raylibrary.utils

import android.content.Context
import android.content.SharedPreferences
import mobi.ixtevan.raylibrary.App

/**
 * Simple values by key in the app's preferences file (the one S.prefs uses, so a logout clears
 * them too).
 */
object SharedPreferencesHelper {

    private val prefs: SharedPreferences
        get() = App.get().getSharedPreferences(S.Prefs.FILE, Context.MODE_PRIVATE)

    /**
     * Stores a String, Boolean, Int, Long or Float; null removes the key.
     */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type: ${value.javaClass.name}")
        }
        editor.apply()
    }

    /**
     * "" when the key has no value.
     */
    @JvmStatic
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)
}
