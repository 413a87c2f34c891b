/*
 * Loads the bundled raw resource appconfig as UTF-8 text and deserializes it with Gson, mapping
 * lower-case underscore JSON keys onto the camel-case fields; the app settings are read from the
 * key "app_config". A read error is printed and produces an empty LocalJsonConfig whose appConfig
 * stays null.
 */
package mobi.ixtevan.raylibrary.appconfiguration;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.appconfiguration.model.LocalJsonAppConfig;

public class LocalJsonConfig {
    private LocalJsonAppConfig appConfig;

    public LocalJsonAppConfig getAppConfig() {
        return appConfig;
    }

    public static LocalJsonConfig parseFile() {
        String strJson = null;
        try {
            InputStream stream = App.get().getResources().openRawResource(R.raw.appconfig);
            // The buffer is sized by available(), and a single read call is expected to fill it.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            strJson = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(strJson)) {
            // Malformed JSON is not caught here; Gson's exception propagates to the caller.
            return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(strJson, LocalJsonConfig.class);
        }

        return new LocalJsonConfig();
    }
}
