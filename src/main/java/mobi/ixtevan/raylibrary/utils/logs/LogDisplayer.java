/*
 * Process-wide logger that forwards a tag and a message to Logcat at debug level.
 */
package mobi.ixtevan.raylibrary.utils.logs;

import android.util.Log;

/**
 * Debug log of the app's background steps (sync, geofencing...).
 */
public final class LogDisplayer {

    private static LogDisplayer instance;

    private LogDisplayer() {
    }

    public static synchronized LogDisplayer getInstance() {
        if (instance == null) instance = new LogDisplayer();
        return instance;
    }

    public void displayLogMessage(String tag, String message) {
        // A null message is written as the word "null", so the entry still appears.
        Log.d(tag, message == null ? "null" : message);
    }
}
