package mobi.ixtevan.raylibrary.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import mobi.ixtevan.framework.feature.overlay.FeatureActivityOverlay;
import mobi.ixtevan.raylibrary.R;

/**
 * The app's loading overlay: the loader layout shown over a screen while it waits. An app that
 * ships its own "loader" drawable sees it in place of the spinner.
 */
public class RayLoader extends FeatureActivityOverlay {

    public static Bundle build(int layoutRes) {
        return FeatureActivityOverlay.build(layoutRes);
    }

    @Override
    public void showOverlay(Activity activity) {
        super.showOverlay(activity);
        if (activity == null) return;
        int customLoader = ResourceUtils.getCustomLoaderResId();
        if (customLoader == 0) return;
        ImageView image = activity.findViewById(R.id.loader_image);
        View spinner = activity.findViewById(R.id.loader_progress);
        if (image != null) {
            image.setImageResource(customLoader);
            image.setVisibility(View.VISIBLE);
            if (spinner != null) spinner.setVisibility(View.GONE);
        }
    }
}
