// Stand-in for the maker's framework (mobi.ixtevan.framework): applies the app's current language (locale and layout direction).
package mobi.ixtevan.framework.feature.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import java.util.Arrays;
import java.util.Locale;

import mobi.ixtevan.framework.feature.FooFeature;

/**
 * Knows the supported languages and which of them are right-to-left. The current language (the
 * fallback when the current one is not supported) is applied to the application's resources at
 * configure time and to each activity when it is created.
 */
public class FeatureMultiLanguage extends FooFeature {

    private static final String PARAM_LANGUAGES = "languages";
    private static final String PARAM_RTL = "rtl";
    private static final String PARAM_CURRENT = "current";
    private static final String PARAM_FALLBACK = "fallback";

    private String[] languages = new String[0];
    private boolean[] rtl = new boolean[0];
    private String language;

    /** rtl[i] tells whether languages[i] is written right-to-left. */
    public static Bundle build(String[] languages, boolean[] rtl, String current, String fallback) {
        Bundle bundle = new Bundle();
        bundle.putStringArray(PARAM_LANGUAGES, languages);
        bundle.putBooleanArray(PARAM_RTL, rtl);
        bundle.putString(PARAM_CURRENT, current);
        bundle.putString(PARAM_FALLBACK, fallback);
        return bundle;
    }

    @Override
    public void onConfigure(Context context, Bundle params) {
        String[] langs = params.getStringArray(PARAM_LANGUAGES);
        boolean[] flags = params.getBooleanArray(PARAM_RTL);
        if (langs != null) languages = langs;
        if (flags != null) rtl = flags;
        String current = params.getString(PARAM_CURRENT);
        String fallback = params.getString(PARAM_FALLBACK);
        language = indexOf(current) >= 0 ? current : fallback;
        apply(context.getResources());
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        apply(activity.getResources());
        activity.getWindow().getDecorView().setLayoutDirection(
                isRtl() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** Whether the current language is written right-to-left. */
    public boolean isRtl() {
        int index = indexOf(language);
        return index >= 0 && index < rtl.length && rtl[index];
    }

    private int indexOf(String lang) {
        return lang == null ? -1 : Arrays.asList(languages).indexOf(lang);
    }

    @SuppressWarnings("deprecation")
    private void apply(Resources resources) {
        if (language == null) return;
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
