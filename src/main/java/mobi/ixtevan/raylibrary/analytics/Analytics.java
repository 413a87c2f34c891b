/*
 * Reports screen views to both Google Analytics and Firebase Analytics, and button clicks to
 * Google Analytics only. Both Google Analytics paths share one lazily created Tracker, built on
 * first use from the application context that App.get() returns. Null or empty names are dropped
 * before anything is sent.
 */
package mobi.ixtevan.raylibrary.analytics;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import mobi.ixtevan.raylibrary.App;

public class Analytics {

    private static Tracker mTracker;

    public static void sendScreen(Activity activity, String name) {
        if (TextUtils.isEmpty(name)) return;

        sendScreenToGoogleAnalytics(name);
        sendScreenToFireBase(activity, name);
    }

    private static void sendScreenToGoogleAnalytics(String name) {
        Tracker tracker = getTracker();
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private static void sendScreenToFireBase(Activity activity, String name) {
        if (activity != null) {
            // Long names are shortened to their first 35 characters before going to Firebase; for
            // example, a 40-character name is sent as 35 characters, while a 36-character name
            // passes unchanged.
            if (name.length() > 36)
                name = name.substring(0, 35);
            FirebaseAnalytics.getInstance(App.get()).setCurrentScreen(activity, name, null);
        }
    }

    public static void sendEvent(String buttonName) {
        if (TextUtils.isEmpty(buttonName)) return;

        Tracker tracker = getTracker();
        tracker.send(new HitBuilders.EventBuilder()
            .setCategory("Perform Action")
            .setAction("Click")
            .setLabel(buttonName)
            .build());
    }

    /**
     * Synchronized so that concurrent first calls create and store only one Tracker.
     */
    synchronized private static Tracker getTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(App.get());
            mTracker = analytics.newTracker("UA-XXXXXXXXX-X");
        }
        return mTracker;
    }
}
