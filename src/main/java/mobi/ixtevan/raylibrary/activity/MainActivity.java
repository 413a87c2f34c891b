package mobi.ixtevan.raylibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.appconfiguration.AppConfig;
import mobi.ixtevan.raylibrary.appconfiguration.BottomTabsHandler;
import mobi.ixtevan.raylibrary.base.BaseFragment;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.features.highlights.HighLightsActivity;
import mobi.ixtevan.raylibrary.object.Card;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.features.FeatureActionHelper;
import mobi.ixtevan.raylibrary.view.TabLayoutWithIcons;

/**
 * The main screen: the bottom tabs that BottomTabsHandler builds from the app config and the
 * active domain's features, each showing its screen. Screens added with addFragment cover the
 * tabs (R.id.container).
 */
public class MainActivity extends RayBaseActivity {

    /**
     * The tabs' pager while a main screen exists, else null.
     */
    public static ViewPager viewPager;
    private static TabLayoutWithIcons tabLayout;

    private TabsAdapter tabsAdapter;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);
        BottomTabsHandler tabsHandler = BottomTabsHandler.get();
        tabsHandler.initialize();

        viewPager = findViewById(R.id.view_pager_main);
        tabLayout = findViewById(R.id.tab_layout_main);

        tabsAdapter = new TabsAdapter(getSupportFragmentManager(), tabsHandler.getTabsCount());
        // Every tab stays alive, so switching back keeps its screen as it was.
        viewPager.setOffscreenPageLimit(Math.max(1, tabsAdapter.getCount() - 1));
        viewPager.setAdapter(tabsAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = tabsAdapter.getFragment(tab.getPosition());
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onScreenSelectedFromBottomTabs();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Fragment fragment = tabsAdapter.getFragment(tab.getPosition());
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onScrollToTop();
                }
            }
        });

        // After a recreation the pager restores the tab that was showing.
        if (savedInstanceState == null && AppConfig.defaultTabIndex > 0
                && AppConfig.defaultTabIndex < tabsAdapter.getCount()) {
            viewPager.setCurrentItem(AppConfig.defaultTabIndex, false);
        }

        View bigBotButton = findViewById(R.id.button_big_bot);
        if (tabsHandler.showBigBotButton()) {
            bigBotButton.setVisibility(View.VISIBLE);
            bigBotButton.setOnClickListener(v -> selectBottomTab(BottomTabsHandler.get().getBotIndex()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only this screen's views are dropped; a newer main screen may already have set its own.
        if (viewPager != null && viewPager.getContext() == this) {
            viewPager = null;
            tabLayout = null;
        }
    }

    /**
     * Shows the tab at this index; nothing happens without a main screen or for an index with no
     * tab.
     */
    public static void selectBottomTab(int index) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        if (index >= 0 && index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Shows or hides the dot on the tab at this index. May be called from any thread; nothing
     * happens without a main screen or for an index with no tab.
     */
    public static void toggleNotificationDotVisibility(int tabIndex, boolean visible) {
        TabLayoutWithIcons tabs = tabLayout;
        if (tabs == null) return;
        tabs.post(() -> {
            TabLayout.Tab tab = tabIndex >= 0 ? tabs.getTabAt(tabIndex) : null;
            View dot = tab != null && tab.getCustomView() != null
                    ? tab.getCustomView().findViewById(R.id.notification_dot) : null;
            if (dot != null) {
                dot.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment top = fragmentManager.getBackStackEntryCount() > 0
                ? fragmentManager.findFragmentById(R.id.container)
                : tabsAdapter.getFragment(viewPager.getCurrentItem());
        if (top instanceof BaseFragment && ((BaseFragment) top).consumeBackPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A highlight's "view" button returns its card: its feature's tab is shown, or the feature
        // opened.
        if (requestCode == HighLightsActivity.HighlightRequestCode && resultCode == RESULT_OK && data != null) {
            Card card = (Card) data.getSerializableExtra("CARD");
            Domain domain = DomainManager.getActiveDomain();
            if (card == null || card.getFeatureId() == 0 || domain == null) return;
            Feature feature = domain.getFeatureByID(String.valueOf(card.getFeatureId()));
            if (feature == null) return;
            if (BottomTabsHandler.get().hasFeature(feature)) {
                selectBottomTab(BottomTabsHandler.get().getFeatureIndex(feature));
            } else {
                FeatureActionHelper.openFeature(this, feature);
            }
        }
    }

    /**
     * The tab screens in BottomTabsHandler's order. Screens restored after a recreation are used
     * in place of new ones, so the adapter keeps what each position really shows.
     */
    private static class TabsAdapter extends FragmentPagerAdapter {

        private final int count;
        private final SparseArray<Fragment> fragments = new SparseArray<>();

        TabsAdapter(FragmentManager fragmentManager, int count) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.count = count;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return BottomTabsHandler.get().getTabFragmentAt(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return BottomTabsHandler.get().getTabNameAt(position);
        }

        Fragment getFragment(int position) {
            return fragments.get(position);
        }
    }
}
