package mobi.ixtevan.raylibrary.utils.language;

import android.text.TextUtils;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The languages the app is translated to and the one it shows: the device's language when the
 * app has it, else English.
 */
public final class LanguageHandler {

    public static final String DEFAULT_LANGUAGE = "en";

    private LanguageHandler() {
    }

    /**
     * Language codes with their names, English first, then Arabic (written right to left).
     */
    public static LinkedHashMap<String, String> getAcceptedLanguageMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("en", "English");
        map.put("ar", "العربية");
        return map;
    }

    public static String getCurrentLanguage() {
        String language = Locale.getDefault().getLanguage();
        return getAcceptedLanguageMap().containsKey(language) ? language : DEFAULT_LANGUAGE;
    }

    public static Locale getCurrentLocale() {
        return new Locale(getCurrentLanguage());
    }

    /**
     * Whether the current language is written right to left.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(getCurrentLocale()) == View.LAYOUT_DIRECTION_RTL;
    }
}
