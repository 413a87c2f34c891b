/*
 * Builds a row of equal-width tabs from a list of labels inside an inflated container and tracks
 * which tab is selected. drawTabs creates one RayTab per label, gives it an id of FIRST_TAB_ID
 * plus its index, and puts 2-pixel dividers between tabs. Each tab gets a click handler that
 * recolors every tab and reports the index to the listener. selectTab reaches that same handler
 * through performClick, so drawTabs must run first, and the listener also fires for programmatic
 * selections.
 */
package mobi.ixtevan.raylibrary.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;

public class RayTabs extends LinearLayout {
    /**
     * Scratch reference reused by the click handler while it recolors labels; it keeps nothing
     * between clicks.
     */
    private TextView textView;
    OnTabClickListener listener;
    LinearLayout tabsContainer;
    int tabCount;
    /**
     * A tab's id is this value plus its index, so index 2 gets 544; dividers get no id, so lookups
     * by id only find tabs.
     */
    private static final int FIRST_TAB_ID = 542;


    public RayTabs(Context context) {
        super(context);
        inflate(context);
    }

    public RayTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    private void inflate(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_ray_tabs, this);
        tabsContainer = findViewById(R.id.tabs_container);

    }

    public void selectTab(int index) {
        // index must be below the count from the last drawTabs call, otherwise findViewById finds
        // no view.
        int id = index + FIRST_TAB_ID;
        // click silently so a programmatic selection makes no sound
        findViewById(id).setSoundEffectsEnabled(false);
        findViewById(id).performClick();
        findViewById(id).setSoundEffectsEnabled(true);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void drawTabs(ArrayList<String> tabs) {
        tabsContainer.removeAllViews();
        tabCount = tabs.size();
        // Each tab has weight 1 against a sum equal to the count, so three tabs each take a third
        // of the space left after the dividers.
        tabsContainer.setWeightSum(tabCount);
        for (int i = 0; i < tabCount; i++) {
            final RayTab tabView = new RayTab(getContext());
            tabView.setId(i + FIRST_TAB_ID);
            tabView.drawTab(tabs.get(i));
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // In left-to-right layouts the first tab uses the tab1 background and in right-to-left
            // the tab3 background; the last tab does the reverse, and middle tabs always use tab2.
            // A single tab takes only this first branch.
            if (i == 0) {
                checkLayoutDirection(tabView, R.drawable.tab3_background_color, R.drawable.tab1_background_color);

                tabView.setLayoutParams(params);
            } else if (i == tabCount - 1) {
                checkLayoutDirection(tabView, R.drawable.tab1_background_color, R.drawable.tab3_background_color);

                // The negative one-dip left margin pulls each later tab one dip over the view
                // before it.
                params.setMargins(S.utils.dipToPixels(getContext(), -1), 0, 0, 0);
                tabView.setLayoutParams(params);
            } else {
                tabView.setTabBackground(getResources().getDrawable(R.drawable.tab2_background_color));
                params.setMargins(S.utils.dipToPixels(getContext(), -1), 0, 0, 0);
                tabView.setLayoutParams(params);

            }
            final int tapId = i;
            tabView.setOnClickListener(v -> {
                // Every tab is reset to unselected with dark text before the clicked one is
                // marked, so at most one tab is selected.
                for (int j = 0; j < tabCount; j++) {
                    findViewById(j + FIRST_TAB_ID).setSelected(false);
                    textView = findViewById(j + FIRST_TAB_ID).findViewById(R.id.tab);
                    textView.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                }
                v.setSelected(true);
                textView = v.findViewById(R.id.tab);
                textView.setTextColor(getResources().getColor(R.color.white));
                if (listener != null) listener.onTabClicked(tapId);

            });


            tabsContainer.addView(tabView);
            if (i != tabCount - 1) {
                View view = new View(getContext());
                view.setLayoutParams(new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setBackgroundColor(getResources().getColor(R.color.color_4a4a4a));
                tabsContainer.addView(view);
            }

        }


    }

    private void checkLayoutDirection(RayTab tabView, int rtlTabBackground, int ltrTabBackground) {
        if (LanguageHandler.isRtl())
            tabView.setTabBackground(getResources().getDrawable(rtlTabBackground));
        else
            tabView.setTabBackground(getResources().getDrawable(ltrTabBackground));
    }
}
