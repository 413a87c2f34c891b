// Stand-in for the maker's framework (mobi.ixtevan.framework): registry of configured features and the activity hooks.
package mobi.ixtevan.framework;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mobi.ixtevan.framework.feature.FooFeature;

public final class Foo {

    private static final LinkedHashMap<Integer, FooFeature> FEATURES = new LinkedHashMap<>();

    private Foo() {
    }

    /** The feature registered under featureId, or null when none is. */
    @SuppressWarnings("unchecked")
    public static <T> T get(int featureId) {
        synchronized (FEATURES) {
            return (T) FEATURES.get(featureId);
        }
    }

    static void register(int featureId, FooFeature feature) {
        synchronized (FEATURES) {
            FEATURES.put(featureId, feature);
        }
    }

    static void clearFeatures() {
        synchronized (FEATURES) {
            FEATURES.clear();
        }
    }

    /** A snapshot in registration order; the same instance registered under two ids appears once. */
    private static List<FooFeature> features() {
        synchronized (FEATURES) {
            List<FooFeature> list = new ArrayList<>();
            for (FooFeature feature : FEATURES.values()) {
                if (!list.contains(feature)) list.add(feature);
            }
            return list;
        }
    }

    /** Lifecycle hooks that screens call; each one is handed to every registered feature. */
    public static final class Activity {

        private Activity() {
        }

        public static void onCreate(android.app.Activity activity, Bundle savedInstanceState) {
            for (FooFeature feature : features()) feature.onActivityCreate(activity, savedInstanceState);
        }

        public static void onStart(android.app.Activity activity) {
            for (FooFeature feature : features()) feature.onActivityStart(activity);
        }

        public static void onResume(android.app.Activity activity) {
            for (FooFeature feature : features()) feature.onActivityResume(activity);
        }

        public static void onPause(android.app.Activity activity) {
            for (FooFeature feature : features()) feature.onActivityPause(activity);
        }

        public static void onStop(android.app.Activity activity) {
            for (FooFeature feature : features()) feature.onActivityStop(activity);
        }

        public static void onDestroy(android.app.Activity activity) {
            for (FooFeature feature : features()) feature.onActivityDestroy(activity);
        }

        public static void onRequestPermissionsResult(android.app.Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            for (FooFeature feature : features()) {
                feature.onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            }
        }
    }
}
