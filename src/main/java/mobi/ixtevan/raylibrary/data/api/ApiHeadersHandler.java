/*
 * Builds the HTTP header map for API calls. Language, package, platform and agent are always sent;
 * the session and one form of device identifier are added when available.
 */
package mobi.ixtevan.raylibrary.data.api;

import android.text.TextUtils;

import java.util.HashMap;

import mobi.ixtevan.framework.FooDevice;
import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Session;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorResponse;
import mobi.ixtevan.raylibrary.data.api.errors.ApiErrorType;
import mobi.ixtevan.raylibrary.utils.SystemInfoUtility;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;

public abstract class ApiHeadersHandler {

    public static HashMap<String, String> getHeadersMap(boolean checkSession) throws Exception {
        String session = Session.getSession();
        // With checkSession true, a missing session fails before any header is built, wrapping an
        // INVALID_SESSION error. With false, a null session only leaves out X-Session.
        if (checkSession && session == null) {
            throw new Exception(new ApiErrorResponse(ApiErrorType.INVALID_SESSION, ""));
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("x-lang", LanguageHandler.getCurrentLanguage());
        map.put("x-app", SystemInfoUtility.getAppPackageName());
        map.put("x-platform", SystemInfoUtility.getPlatform());
        map.put("x-agent", SystemInfoUtility.getSystemAgent());

        if (session != null) {
            map.put("X-Session", session);
        }

        // A non-empty fixed ID goes in x-device. Otherwise one computed ID fills both x-device-uid
        // and x-device-uuid, so only one of the two forms is ever sent.
        final String deviceId = FooDevice.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("x-device", deviceId);
        }
        else {
            // If no fixed ID then set with the following
            final String uid = FooDevice.getUniqueDeviceId(App.get());
            map.put("x-device-uid", uid);
            map.put("x-device-uuid", uid);
        }

        return map;
    }
}
