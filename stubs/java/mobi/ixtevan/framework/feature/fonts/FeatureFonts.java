// Stand-in for the maker's framework (mobi.ixtevan.framework): applies the app's font assets to text views.
package mobi.ixtevan.framework.feature.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;

import mobi.ixtevan.framework.feature.FooFeature;

/**
 * Font keys map to asset paths. fix(view) uses the key named by the view's tag ("bold", "light"),
 * any other tag uses "default". Typefaces are loaded once and shared.
 */
public class FeatureFonts extends FooFeature {

    private static final String TAG = "FeatureFonts";
    private static final String PARAM_FONTS = "fonts";
    private static final String DEFAULT = "default";

    private HashMap<String, String> fontPaths = new HashMap<>();
    /** Loaded typefaces by key; a key mapped to null failed to load and is not tried again. */
    private final HashMap<String, Typeface> typefaces = new HashMap<>();
    private Context context;

    /** Params for Config.addFeature: font key to asset path (e.g. "bold" -> "fonts/X-Bold.otf"). */
    public static Bundle buildWithHashMapBundle(HashMap<String, String> fonts) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_FONTS, new HashMap<>(fonts));
        return bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onConfigure(Context context, Bundle params) {
        this.context = context;
        HashMap<String, String> fonts = (HashMap<String, String>) params.getSerializable(PARAM_FONTS);
        if (fonts != null) fontPaths = fonts;
    }

    public void fix(TextView view) {
        if (view == null) return;
        Object tag = view.getTag();
        String key = "bold".equals(tag) ? "bold" : "light".equals(tag) ? "light" : DEFAULT;
        Typeface typeface = getTypeface(key);
        if (typeface == null && !DEFAULT.equals(key)) typeface = getTypeface(DEFAULT);
        if (typeface != null) view.setTypeface(typeface);
    }

    private synchronized Typeface getTypeface(String key) {
        if (typefaces.containsKey(key)) return typefaces.get(key);
        String path = fontPaths.get(key);
        Typeface typeface = null;
        if (path != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                Log.w(TAG, "Font asset not loaded: " + path, e);
            }
        }
        typefaces.put(key, typeface);
        return typeface;
    }
}
