/*
 * Reads package, OS, screen and device details through the application and joins them into a
 * comma-separated agent string in getSystemAgent.
 */
package mobi.ixtevan.raylibrary.utils;

import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import mobi.ixtevan.raylibrary.App;

public class SystemInfoUtility {


    public static String getAppPackageName() {
        return App.get().getPackageName();
    }

    public static String getAppVersionName() throws Exception {
        return App.get().getPackageManager().getPackageInfo(getAppPackageName(), 0).versionName;
    }

    public static String getAppVersionNumber() {
        // Returns the Android OS release, not the app's own version; the app version comes from
        // getAppVersionName.
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceType() {
        // Screens whose size class is large or extra-large report tablet; all others report
        // mobile.
        return (App.get().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "mobile";
    }

    public static String getScreenDensity() {
        int density = App.get().getResources().getDisplayMetrics().densityDpi;
        // Buckets by dpi: up to 160 gives 1x, up to 320 gives 2x, and anything higher, such as
        // 480, gives 3x.
        return density <= DisplayMetrics.DENSITY_DEFAULT ? "1x" : (density <= DisplayMetrics.DENSITY_XHIGH ? "2x" : "3x");
    }

    /**
     * Prepare the User-Agent information
     *
     * @return System Agent string
     * @throws Exception if the app version name can't be read
     */
    public static String getSystemAgent() throws Exception {
        // The result has the form: android <OS release>, <tablet or mobile>, <manufacturer>
        // <model>, <app version>, <density>.
        StringBuilder sb = new StringBuilder();
        sb.append(getPlatform());
        sb.append(" ");
        sb.append(getAppVersionNumber());
        sb.append(", ");
        sb.append(getDeviceType());
        sb.append(", ");
        sb.append(android.os.Build.MANUFACTURER);
        sb.append(" ");
        sb.append(android.os.Build.MODEL);
        sb.append(", ");
        sb.append(getAppVersionName());
        sb.append(", ");
        sb.append(getScreenDensity());
        return sb.toString();
    }

    public static String getPlatform() {
        return "android";
    }

}
