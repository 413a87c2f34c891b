// Stand-in for Google Analytics (play-services-analytics): a tracker that records each hit, with the current
// screen name, on the device log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Sends hits for one property; the screen name set last goes with each hit. */
public class Tracker {
    private final String propertyId;
    private String screenName;

    Tracker(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("GoogleAnalytics", propertyId + " screen=" + screenName + " " + hit);
    }
}
