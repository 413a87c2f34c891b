/*
 * A tab view that inflates its layout into itself and keeps the label, so callers can set the
 * title and background at any time after construction.
 */
package mobi.ixtevan.raylibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import mobi.ixtevan.raylibrary.R;

/**
 * One tab of RayTabs: a centred label (id tab) over the tab's background.
 */
public class RayTab extends FrameLayout {
    private final TextView textView;

    public RayTab(Context context) {
        super(context);
        // Inflating with this view as parent attaches the layout, which lets the findViewById
        // below find the label.
        LayoutInflater.from(context).inflate(R.layout.layout_ray_tab, this);
        textView = findViewById(R.id.tab);
    }

    public void drawTab(String title) {
        textView.setText(title);
    }

    public void setTabBackground(Drawable drawable) {
        setBackground(drawable);
    }
}
