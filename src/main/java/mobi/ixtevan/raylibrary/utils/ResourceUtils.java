/*
 * Looks up resource ids by name at runtime in the app's own package, so code can reach resources
 * through names given as strings.
 */
package mobi.ixtevan.raylibrary.utils;

import mobi.ixtevan.raylibrary.App;

public class ResourceUtils {

    private ResourceUtils() {
        // utility class
    }

    public static int getStringResIdByName(String aString) {
        return getResourceId(aString, "string");
    }

    public static int getDrawableResIdByName(String aString) {
        return getResourceId(aString, "drawable");
    }

    private static int getResourceId(String pVariableName, String resName) {
        // getIdentifier returns 0 when no resource has that name and type, so every getter here
        // can return 0, and callers must check for that before using the id.
        return App.get().getResources().getIdentifier(pVariableName, resName, App.get().getPackageName());
    }

    public static int getLauncherIconResId() {
        return ResourceUtils.getDrawableResIdByName("ic_launcher");
    }

    public static int getCustomLoaderResId() {
        return ResourceUtils.getDrawableResIdByName("loader");
    }

    public static int getStaticLogoCornerResId() {
        return ResourceUtils.getDrawableResIdByName("static_logo_corner");
    }

    public static int getStaticLogoCornerLeftResId() {
        return ResourceUtils.getDrawableResIdByName("static_logo_corner_left");
    }

    public static int getAppChimeResId() {
        return ResourceUtils.getResourceId("app_chime", "raw");
    }

}
