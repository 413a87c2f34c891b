// Stand-in for the maker's framework (mobi.ixtevan.framework): base of the features FooApplication.Config registers.
package mobi.ixtevan.framework.feature;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * A feature is created by FooApplication.Config from its class (public no-arg constructor) and the
 * Bundle its static build(..) returned, then kept under its id for Foo.get(id). The activity hooks
 * are called by Foo.Activity for every registered feature; a feature overrides those it needs.
 */
public abstract class FooFeature {

    /** Called once, right after construction, with the application context and the build(..) params. */
    public abstract void onConfigure(Context context, Bundle params);

    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
    }

    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
