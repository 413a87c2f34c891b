/*
 * Shows deal categories as swipeable tabbed pages under an auto-advancing banner of featured
 * deals, with a toolbar search that fetches the data again. The lifecycle hooks run in order:
 * preGUI reads the header title, GUI binds the views, and postGUI configures the toolbar, sends
 * the first request with an empty search and installs an empty pager. Each successful response
 * replaces the shared categories and bannerItems lists, rebuilds the pager and tabs, and resizes
 * the app bar from the category count and whether a banner exists. It then records the search text
 * so a repeated search is skipped. The banner's auto-scroll proxy is stopped on pause and before
 * each banner rebuild, and started again on resume.
 */
package mobi.ixtevan.raylibrary.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.adapter.CategoriesViewPager2Adapter;
import mobi.ixtevan.raylibrary.adapter.DealsBannerAdapter;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.DealsCategoriesHandler;
import mobi.ixtevan.raylibrary.customviews.search.SearchBar;
import mobi.ixtevan.raylibrary.object.Category;
import mobi.ixtevan.raylibrary.object.Deal;
import mobi.ixtevan.raylibrary.utils.PagerScheduleProxy;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

public class DealsCategoriesFragment extends RayBaseFragment implements SearchBar.Callback {

    /**
     * Bundle key for the toolbar title passed through newInstance.
     */
    private static final String ARG_HEADER_TITLE = "ARG_HEADER_TITLE";
    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private ViewPager bannerViewPager;
    private Toolbar collapseToolbar;
    private AppBarLayout appBarLayout;
    private FFTextView labelTextView;
    /**
     * Drives the banner's auto-scroll. It stays null until the first non-empty banner arrives and
     * is replaced each time the banner is rebuilt.
     */
    private PagerScheduleProxy pagerScheduleProxy;
    /**
     * Replaced wholesale by each successful response. The pager adapter and the tab titles both
     * index into it by position, so it must not change without the pager being rebuilt.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private ArrayList<Deal> bannerItems = new ArrayList<>();
    /**
     * Search text of the last successful response. The search callbacks compare against it to
     * avoid fetching the same results twice.
     */
    private String lastSearchedValue = "";
    private String headerTitle = "";
    /**
     * Kept so the previous mediator can be detached before the rebuilt pager gets a new one.
     */
    private TabLayoutMediator tabLayoutMediator;


    public static DealsCategoriesFragment newInstance(String headerTitle) {

        DealsCategoriesFragment fragment = new DealsCategoriesFragment();
        Bundle arguments = new Bundle();
        // The title is stored as a Serializable but read back with getString, which works because
        // the stored value is a String.
        arguments.putSerializable(ARG_HEADER_TITLE, headerTitle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {

        super.preGUI(savedInstanceState);

        // Without arguments, the title stays the empty string.
        if (getArguments() != null) {
            headerTitle = getArguments().getString(ARG_HEADER_TITLE);
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {

        super.GUI(savedInstanceState);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout_categories);
        bannerViewPager = findViewById(R.id.headerPager);
        collapseToolbar = findViewById(R.id.toolbar_collapse);
        appBarLayout = findViewById(R.id.layout_app_bar);
        labelTextView = findViewById(R.id.textView_label);
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {

        super.postGUI(savedInstanceState);
        toolbar.setRightButton(DomainManager.getActiveDomain().getImgSmURL());
        toolbar.setupSearchAsSecondaryButton(this);

        // The request is asynchronous, so the pager set up next is built from the still-empty
        // categories list and is rebuilt when the response arrives.
        getDealsCategories("");
        setupViewPager(viewPager);
    }

    private void getDealsCategories(final String valueSearch) {

        // Resolved before the request so the listener gets the activity; requireActivity throws if
        // the fragment is not attached.
        final FragmentActivity activity = requireActivity();

        Petition.getDealsCategories(activity, DomainManager.getActiveDomainId(), valueSearch)
        .setPetitionListener(new PetitionListener(activity) {

            @Override
            public void onSuccessful(Object handler, boolean fromCache) {

                // The response can arrive after the fragment has left its activity, and then no
                // view or resource is touched.
                if (!isAdded() || isDetached()) return;

                DealsCategoriesHandler h = (DealsCategoriesHandler) handler;
                categories = h.getCategoriesArrayList();
                bannerItems = h.getBannerItems();

                labelTextView.setVisibility(View.GONE);
                Context context = getContext();

                // Returning here leaves categories replaced but the pager and lastSearchedValue
                // unchanged, so the same search text will trigger a request again.
                if (context == null) return;

                int categoriesSize =  categories.size();

                // With zero categories, the empty pager drops the earlier pages from under the label.
                setupViewPager(viewPager);
                // With one category the tab strip and collapse toolbar are hidden. The heights set
                // in this block are overwritten by the banner block below, which sets the final
                // app bar height.
                if (categoriesSize == 1) {
                    tabLayout.setVisibility(View.GONE);
                    collapseToolbar.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                    params.height = bannerViewPager.getMeasuredHeight();
                    appBarLayout.setLayoutParams(params);
                } else if (categoriesSize > 1) {
                    tabLayout.setVisibility(View.VISIBLE);
                    collapseToolbar.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                    // Banner height plus one fifth: a measured height of 500 px gives 500 + 500 /
                    // 5 = 600 px. getMeasuredHeight reflects the last layout pass and is 0 before
                    // the banner has been measured.
                    params.height = bannerViewPager.getMeasuredHeight() + (bannerViewPager.getMeasuredHeight() / 5);
                    appBarLayout.setLayoutParams(params);
                }

                // With a banner, the app bar takes the banner height (plus a fifth for several
                // categories) and the toolbar turns transparent. Without one, the bar is 48 dp for
                // several categories or 0 dp otherwise, and the toolbar is white.
                if (!bannerItems.isEmpty()) {

                    setUpBanner(context, bannerItems);
                    if (categoriesSize > 1) {
                        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                        params.height = bannerViewPager.getMeasuredHeight() + (bannerViewPager.getMeasuredHeight() / 5);
                        appBarLayout.setLayoutParams(params);
                    } else {
                        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                        params.height = bannerViewPager.getMeasuredHeight();
                        appBarLayout.setLayoutParams(params);
                    }
                    toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                } else {
                    if (categoriesSize > 1) {
                        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                        params.height = S.utils.dipToPixels(context, 48);
                        appBarLayout.setLayoutParams(params);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
                        params.height = S.utils.dipToPixels(context, 0);
                        appBarLayout.setLayoutParams(params);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }

                // Zero categories show "no items available"; a single category with no items shows
                // "no results found" instead.
                if (categoriesSize == 0) {
                    labelTextView.setVisibility(View.VISIBLE);
                    labelTextView.setText(getResources().getString(R.string.no_items_available));
                }

                if (categoriesSize == 1) {
                    if (categories.get(0).getItems().isEmpty()) {
                        labelTextView.setVisibility(View.VISIBLE);
                        labelTextView.setText(getResources().getString(R.string.no_results_found));
                    }
                }



                // Recorded only after the UI shows this response.
                lastSearchedValue = valueSearch;
            }
        }).run();
    }

    /**
     * Rebuilds the banner pager and its page indicator from the given deals, then starts a new
     * auto-scroll proxy.
     */
    private void setUpBanner(Context currentContext, ArrayList<Deal> banner) {

        // The old proxy is stopped before being replaced so it no longer drives the pager.
        if(pagerScheduleProxy != null) {
            pagerScheduleProxy.onStop();
        }

        DealsBannerAdapter dealsBannerAdapter = new DealsBannerAdapter(currentContext, banner, bannerViewPager);

        CirclePageIndicator indicator = findViewById(R.id.pager_indicator);
        bannerViewPager.setAdapter(dealsBannerAdapter);

        // In right-to-left languages the whole app bar, banner included, is mirrored about its
        // vertical axis.
        if (LanguageHandler.isRtl()) {
            appBarLayout.setRotationY(180);
        }

        dealsBannerAdapter.notifyDataSetChanged();
        indicator.setViewPager(bannerViewPager);

        // The proxy receives page changes through the indicator's listener, set on the next line.
        // It is started right away instead of waiting for onResume.
        pagerScheduleProxy = new PagerScheduleProxy(bannerViewPager, 5);
        indicator.setOnPageChangeListener(pagerScheduleProxy.getOnPageChangeListener());
        startViewPagerAnimation();
    }

    /**
     * Builds a new adapter with one DealsFragment per category, each given that category's items
     * under the "deals" key. An empty categories list yields an empty pager.
     */
    private void setupViewPager(ViewPager2 viewPager) {
        CategoriesViewPager2Adapter adapter = new CategoriesViewPager2Adapter(this);

        for (Category category : categories) {
            Fragment fragment = new DealsFragment();
            Bundle arg = new Bundle();
            arg.putSerializable("deals", category.getItems());
            fragment.setArguments(arg);
            adapter.addFrag(fragment);
        }
        viewPager.setAdapter(adapter);
        // Detaching the previous mediator removes its listeners before the new mediator attaches
        // and recreates the tabs from the new adapter.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // Each tab title is looked up by position in the categories field at the moment the tab is
        // created.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(categories.get(position).getTitle())
        );
        tabLayoutMediator.attach();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(headerTitle, RayToolbar.Type.SUB, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner auto-scroll while the fragment is paused; onResume starts it again.
        if(pagerScheduleProxy != null) {
            pagerScheduleProxy.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerScheduleProxy != null) {
            pagerScheduleProxy.onStart();
        }
    }

    /**
     * Starts the current proxy, and does nothing before a banner has been set up.
     */
    public void startViewPagerAnimation(){
        if(pagerScheduleProxy != null) {
            pagerScheduleProxy.onStart();
        }
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_deals_categories;
    }

    @Override
    public void onSearchForText(String searchString) {

        // Fetches only when the text differs from the last successful search, so submitting the
        // same text again does nothing.
        if (!searchString.equals(lastSearchedValue)) {
            getDealsCategories(searchString);
        }
    }

    @Override
    public void onSearchCleared() {

        // Reloads the unfiltered list only if the current results came from a non-empty search.
        if (!lastSearchedValue.equals("")) {
            getDealsCategories("");
        }
    }

    @Override
    public String getGAName() {
        return "Deals";
    }
}
