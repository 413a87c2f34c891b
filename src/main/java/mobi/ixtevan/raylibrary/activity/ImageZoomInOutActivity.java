package mobi.ixtevan.raylibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.common.zoomablecarousel.PinchZoom;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.media.ImageHandler;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * One image from a URL, full screen under its title, zoomed with two fingers.
 */
public class ImageZoomInOutActivity extends RayBaseActivity {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";

    public static void openImage(Context context, int titleResId, String imageUrl) {
        if (context == null) return;
        openImage(context, context.getString(titleResId), imageUrl);
    }

    public static void openImage(Context context, String title, String imageUrl) {
        if (context == null) return;
        context.startActivity(new Intent(context, ImageZoomInOutActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_IMAGE_URL, imageUrl));
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_image_view;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        return new ToolbarConfig(title != null ? title : "", RayToolbar.Type.SUB, true);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        ImageView imageView = findViewById(R.id.imageView_full);
        ImageHandler.loadImage(getIntent().getStringExtra(EXTRA_IMAGE_URL), R.drawable.place_holder, imageView);
        PinchZoom.attach(imageView);
    }
}
