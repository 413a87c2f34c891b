// Stand-in for Google Analytics (play-services-analytics), whose served build does not run beside the current Play
// services and whose service can't be reached here: trackers keep their hits on the device log.
package com.google.android.gms.analytics;

import android.content.Context;

/** The analytics entry point: one instance per process, handing out trackers by property id. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String propertyId) {
        return new Tracker(propertyId);
    }
}
