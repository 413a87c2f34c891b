package mobi.ixtevan.raylibrary.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

/**
 * Shows the picked image in extra "path": a file on the device when extra "is_local" is set,
 * else a URL.
 */
public class ImagePreviewActivity extends RayBaseActivity {

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_image_view;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(R.string.photo, RayToolbar.Type.SUB, true);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) return;
        ImageView imageView = findViewById(R.id.imageView_full);
        if (getIntent().getBooleanExtra("is_local", false)) {
            Picasso.get().load(new File(path)).into(imageView);
        } else {
            Picasso.get().load(path).into(imageView);
        }
    }
}
