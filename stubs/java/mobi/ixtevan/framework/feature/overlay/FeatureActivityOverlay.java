// Stand-in for the maker's framework (mobi.ixtevan.framework): a layout shown over an activity's content (e.g. a loader).
package mobi.ixtevan.framework.feature.overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobi.ixtevan.framework.feature.FooFeature;

/**
 * showOverlay inflates the layout on top of the activity's content (android.R.id.content), once;
 * hideOverlay removes it. The overlay keeps its layout's own size and takes the touches that land on it.
 */
public class FeatureActivityOverlay extends FooFeature {

    private static final String PARAM_LAYOUT = "layout";

    private int layoutRes;

    public static Bundle build(int layoutRes) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_LAYOUT, layoutRes);
        return bundle;
    }

    @Override
    public void onConfigure(Context context, Bundle params) {
        layoutRes = params.getInt(PARAM_LAYOUT);
    }

    public void showOverlay(Activity activity) {
        ViewGroup content = content(activity);
        if (content == null || content.findViewWithTag(tag()) != null) return;
        View overlay = LayoutInflater.from(activity).inflate(layoutRes, content, false);
        overlay.setTag(tag());
        overlay.setClickable(true);
        content.addView(overlay);
    }

    public void hideOverlay(Activity activity) {
        ViewGroup content = content(activity);
        if (content == null) return;
        View overlay = content.findViewWithTag(tag());
        if (overlay != null) content.removeView(overlay);
    }

    private String tag() {
        return "FeatureActivityOverlay:" + layoutRes;
    }

    private static ViewGroup content(Activity activity) {
        if (activity == null) return null;
        View content = activity.findViewById(android.R.id.content);
        return content instanceof ViewGroup ? (ViewGroup) content : null;
    }
}
