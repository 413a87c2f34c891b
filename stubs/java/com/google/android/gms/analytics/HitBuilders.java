// Stand-in for Google Analytics (play-services-analytics): builders of the hits a Tracker sends.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds hits as parameter maps. */
public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new LinkedHashMap<>();
            // Keys are bare names here (t, ec, ea, el), unlike the library, whose hit keys begin
            // with an ampersand.
            hit.put("t", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();

        public EventBuilder() {
            hit.put("t", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("el", label);
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }
}
