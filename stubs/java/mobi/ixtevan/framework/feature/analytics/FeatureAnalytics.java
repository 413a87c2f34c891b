// Stand-in for the maker's framework (mobi.ixtevan.framework): screen-view tracking (the maker's analytics service can't be reached, so views go to the log).
package mobi.ixtevan.framework.feature.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import mobi.ixtevan.framework.feature.FooFeature;

/** Reports each screen the user sees (activity start) as a screen view. */
public class FeatureAnalytics extends FooFeature {

    private static final String TAG = "FeatureAnalytics";

    public static Bundle build() {
        return new Bundle();
    }

    @Override
    public void onConfigure(Context context, Bundle params) {
        // build() carries no params.
    }

    @Override
    public void onActivityStart(Activity activity) {
        Log.i(TAG, "screen view: " + activity.getClass().getSimpleName());
    }
}
