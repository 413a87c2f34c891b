/*
 * A TabLayout that gives every tab with non-empty text the custom tab_ray view before the normal
 * add. That view shows an icon chosen by BottomTabsHandler for the tab's position, plus the tab's
 * text. Tabs without text keep TabLayout's default appearance.
 */
package mobi.ixtevan.raylibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.appconfiguration.BottomTabsHandler;

public class TabLayoutWithIcons extends TabLayout {

    public TabLayoutWithIcons(Context context) {
        super(context);
    }

    public TabLayoutWithIcons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabLayoutWithIcons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        CharSequence charSequence = tab.getText();
        if (!TextUtils.isEmpty(charSequence)) {
            tab.setCustomView(R.layout.tab_ray);
            View v = tab.getCustomView();
            if (v != null) {
                ImageView img = v.findViewById(R.id.icon);
                // The icon is looked up by the position the tab is being inserted at, so inserting
                // out of order changes which icon a tab receives.
                int imgResId = BottomTabsHandler.get().getTabIconAt(position);
                // A value of BottomTabsHandler.DEFAULT_BOT hides the icon instead of loading a drawable.
                if (imgResId != BottomTabsHandler.DEFAULT_BOT) {
                    img.setImageDrawable(ContextCompat.getDrawable(App.get(), imgResId));
                } else {
                    img.setVisibility(GONE);
                }

                TextView tv = v.findViewById(R.id.label);
                tv.setText(charSequence);
            }
        }
        // Every tab, customised or not, is then added through the standard TabLayout path.
        super.addTab(tab, position, setSelected);
    }


}
