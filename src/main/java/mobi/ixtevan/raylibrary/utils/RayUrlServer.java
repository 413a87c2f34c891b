/*
 * Builds service URLs from base hosts chosen by AppConstants.TESTING_VERSION, and the setters can
 * replace them at runtime. In testing builds the API and web URLs use the address saved in
 * preferences, so setMainUrl changes them only in other builds.
 */
package mobi.ixtevan.raylibrary.utils;

import mobi.ixtevan.raylibrary.constant.AppConstants;

public class RayUrlServer {
    /**
     * Chosen once when the class loads; after that only setXmppUrl changes it.
     */
    private static String XMPP_URL = AppConstants.TESTING_VERSION ? "test.chatapp.example" : "chat.chatapp.example";

    private static String SUBSCRIPTION_URL = AppConstants.TESTING_VERSION ? "https://sm-test.chatapp.example:444" : "https://sm.chatapp.example";

    public static String MAIN_URL = "https://api.chatapp.example";


    public static final String V1 = "v1/";
    public static final String V2 = "v2/";

    private RayUrlServer() {
        //utility class
    }

    public static String getMainUrl() {
        return getMainUrl("1");
    }

    public static String getMainUrl(String version) {
        return getMainUrlRaw() + "/api/v" + version + "/";
    }


    public static String getMainUrlWithoutVersion() {
        return getMainUrlRaw() + "/api/";
    }


    public static String getMainUrlRaw() {
        return AppConstants.TESTING_VERSION ? S.prefs.getSavedMainUrl() : MAIN_URL;
    }

    public static String getXmppUrl() {
        return XMPP_URL;
    }


    public static String getSubscriptionUrl() {
        return SUBSCRIPTION_URL + "/v1/subscription-manager";
    }


    public static String getWebServerUrl() {
        return getWebServerUrl(1);
    }

    public static String getWebServerUrl(int version) {
        return getMainUrlRaw() + "/web/v" + version + "/";
    }

    public static void setMainUrl(String MAIN_URL) {
        RayUrlServer.MAIN_URL = MAIN_URL;
    }

    public static void setXmppUrl(String xmppUrl) {
        RayUrlServer.XMPP_URL = xmppUrl;
    }

    public static void setSubscriptionUrl(String subscriptionUrl) {
        RayUrlServer.SUBSCRIPTION_URL = subscriptionUrl;
    }

}
