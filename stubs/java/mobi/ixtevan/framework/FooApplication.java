// Stand-in for the maker's framework (mobi.ixtevan.framework): application base that configures and keeps the features.
package mobi.ixtevan.framework;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import mobi.ixtevan.framework.feature.FooFeature;

/**
 * onCreate keeps the application context (for FooSession/FooDevice), runs onConfigure with a
 * Config that registers features, then onPostCreate.
 */
public abstract class FooApplication extends Application {

    /** When true, FooPetition talks to the sandbox server instead of the production one. */
    public static boolean DEBUG = false;

    private static Context appContext;

    /** The application context, or null before FooApplication.onCreate has run. */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Foo.clearFeatures();
        onConfigure(new Config(appContext));
        onPostCreate();
    }

    public abstract void onConfigure(Config configuration);

    public abstract void onPostCreate();

    public static class Config {
        private final Context context;

        Config(Context context) {
            this.context = context;
        }

        /**
         * Creates the feature from its class and the params made by the class's static build(..),
         * and registers it under id (a later registration under the same id replaces it).
         */
        public <T extends FooFeature> Config addFeature(int id, Class<T> featureClass, Bundle params) {
            T feature;
            try {
                feature = featureClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create feature " + featureClass.getName(), e);
            }
            feature.onConfigure(context, params == null ? new Bundle() : params);
            Foo.register(id, feature);
            return this;
        }
    }
}
