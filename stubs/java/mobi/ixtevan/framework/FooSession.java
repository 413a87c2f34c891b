// Stand-in for the maker's framework (mobi.ixtevan.framework): the session token (X-Session), kept in SharedPreferences.
package mobi.ixtevan.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

/**
 * The token is static and survives restarts (it is stored in the framework's preferences file).
 * Apps may extend this class to keep their own session data.
 */
public class FooSession implements Serializable {

    private static final long serialVersionUID = 1L;

    static final String PREFS = "mobi.ixtevan.framework";
    private static final String KEY_SESSION = "session";

    /** Used only while no application context exists (before FooApplication.onCreate). */
    private static String session;

    protected FooSession() {
    }

    /** The stored token, or null when there is none. */
    public static synchronized String getSession() {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(KEY_SESSION, null) : session;
    }

    /** Stores the token; null or empty removes it. */
    public static synchronized void setSession(String token) {
        session = (token == null || token.isEmpty()) ? null : token;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            if (session == null) prefs.edit().remove(KEY_SESSION).apply();
            else prefs.edit().putString(KEY_SESSION, session).apply();
        }
    }

    static SharedPreferences prefs() {
        Context context = FooApplication.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
