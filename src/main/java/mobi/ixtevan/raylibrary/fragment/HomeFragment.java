/*
 * Builds the home screen: a header with the user's greeting, profile picture, company name and
 * domain logo, then a vertical stack of category sections taken from the active domain's home
 * categories. GUI binds the views and registers receivers, and postGUI then calls fetchFeatures
 * followed by updateHomeToolbar. That order matters because getCategories stores activeDomain,
 * which updateHomeToolbar reads when no static logo is configured. Each section is inflated from
 * one shared layout and filled by a helper chosen by the category's layout type code. A local
 * broadcast or a completed domain sync rebuilds every section from scratch.
 */
package mobi.ixtevan.raylibrary.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import mobi.ixtevan.raylibrary.App;
import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.CommunitySwitcherActivity;
import mobi.ixtevan.raylibrary.activity.SettingsActivity;
import mobi.ixtevan.raylibrary.adapter.CollectionSquaresAdapter;
import mobi.ixtevan.raylibrary.adapter.HomeHighlightsAdapter;
import mobi.ixtevan.raylibrary.adapter.HorizontalAdapter;
import mobi.ixtevan.raylibrary.adapter.MoreAdapter;
import mobi.ixtevan.raylibrary.adapter.TwoFeaturesAdapter;
import mobi.ixtevan.raylibrary.appconfiguration.BottomTabsHandler;
import mobi.ixtevan.raylibrary.base.MainFragment;
import mobi.ixtevan.raylibrary.customviews.CustomImageView;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.Feature;
import mobi.ixtevan.raylibrary.object.HomeCategory;
import mobi.ixtevan.raylibrary.object.Profile;
import mobi.ixtevan.raylibrary.utils.ResourceUtils;
import mobi.ixtevan.raylibrary.utils.RoundedImageView;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.utils.features.FeaturesHandler;
import mobi.ixtevan.raylibrary.utils.language.LanguageHandler;
import mobi.ixtevan.raylibrary.utils.logs.LogDisplayer;
import mobi.ixtevan.raylibrary.view.RayToolbar;
import mobi.ixtevan.rayui.FFTextView;

public class HomeFragment extends MainFragment {

    private static final String TAG = "HomeFragment";
    private FFTextView welcomeTextView;
    private FFTextView companyNameTextView;
    private CustomImageView domainImageView;
    private RoundedImageView profileImageView;
    private LinearLayout linearLayout;
    /**
     * Set by getCategories on every fetch; updateHomeToolbar reads it for the logo URL, so it is
     * null until the first fetch has run.
     */
    private Domain activeDomain;
    /**
     * Replaced with a fresh list on each getCategories call, and read only by setLayoutInOrder
     * right afterwards.
     */
    private ArrayList<HomeCategory> homeCategories;

    private CompositeDisposable disposable;

    private ProgressBar progressBar;

    /**
     * Codes compared with HomeCategory.getLayoutType() in setLayoutInOrder; HEADER and ACTIONS
     * have no case there, so categories of those types fall to default and produce no section.
     */
    private static final int HEADER = 1;
    private static final int ACTIONS = 2;
    private static final int VERTICAL = 3;
    private static final int HORIZONTAL = 4;
    private static final int TWO_FEATURES = 5;
    public static final int CARDS = 6;
    private static final int COLLECTION_SQUARES = 7;


    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // Locks the screen to portrait before the views are built.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);

        progressBar = findViewById(R.id.progressBar_home);
        welcomeTextView = findViewById(R.id.textView_welcome);
        domainImageView = findViewById(R.id.imageView_domain);
        companyNameTextView = findViewById(R.id.textView_company_name);
        profileImageView = findViewById(R.id.imageView_profile);
        linearLayout = findViewById(R.id.relative_layout_home_activity_screen);

        // Tapping the profile picture opens the settings screen.
        profileImageView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SettingsActivity.class);
            startActivity(intent);
        });


        registerBroadcastReceiver();

        // Listens for the feature-refresh and profile-picture-upload actions handled in receiver;
        // onDestroy unregisters it.
        registerLocalReceiver();
    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        LogDisplayer.getInstance().displayLogMessage(TAG, "postGUI");

        super.postGUI(savedInstanceState);

        // Must precede updateHomeToolbar, which needs the activeDomain field that this call sets.
        fetchFeatures();

        updateHomeToolbar();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the greeting and picture on every resume, so profile changes made while the
        // fragment was hidden appear when it returns.
        setUserInfo();
    }


    private void updateHomeToolbar() {

        // The toolbar's own title is hidden; the greeting and company name text views, coloured
        // white below, fill the header instead.
        toolbar.hideTitle();

        welcomeTextView.setTextColor(ContextCompat.getColor(App.get(), R.color.white));
        companyNameTextView.setTextColor(ContextCompat.getColor(App.get(), R.color.white));
        // A non-zero resource id means a bundled corner logo exists and takes priority; zero falls
        // back to loading the active domain's small image URL.
        int resId = ResourceUtils.getStaticLogoCornerResId();
        if (resId != 0) {
            domainImageView.setImageResource(resId);
        } else {
            domainImageView.setImageUrl(activeDomain.getImgSmURL());
        }

        domainImageView.setOnClickListener(v -> {
            // The community switcher opens only when more than one domain exists; with a single
            // domain the tap does nothing, and a detached fragment ignores it.
            if (getContext() != null && DomainManager.getDomains().size() > 1) {
                Intent intent = new Intent(getContext(), CommunitySwitcherActivity.class);
                startActivity(intent);
            }
        });

    }

    private void setUserInfo() {

        // With no stored user profile the header is left as it was.
        if (S.prefs.getUserProfile() == null) return;

        Profile profile = S.prefs.getUserProfile().getProfile();

        if (profile != null) {
            // Formats welcome_v1 with the first name; the number and picture are updated only
            // inside this same profile check.
            welcomeTextView.setText(getString(R.string.welcome_v1, profile.getFname()));

            //save the user's mobile number
            S.prefs.setMobileNumber(getContext(), profile.getMobileNumber());


            // The placeholder drawable shows while the image loads or when it is missing.
            profileImageView.setImageUrl(profile.getImage(), R.drawable.small_profile_placeholder);

        }
    }

    private void getCategories() {

        LogDisplayer.getInstance().displayLogMessage(TAG, "getCategories");

        // Fetch all home categories from the active domain
        homeCategories = new ArrayList<>();

        // Read again on each fetch, so after a sync or a domain switch the sections come from the
        // current domain.
        activeDomain = DomainManager.getActiveDomain();

        homeCategories.addAll(activeDomain.getHomeCategories());

        setLayoutInOrder();
    }

    private void setLayoutInOrder() {

        Context context = getContext();
        // A detached fragment renders nothing and returns before stopProgressBar, so the progress
        // bar stays as it was.
        if (context == null) {
            return;
        }

        LogDisplayer.getInstance().displayLogMessage(TAG, "setLayoutInOrder");

        // Clearing first keeps repeated fetches from stacking duplicate sections.
        linearLayout.removeAllViews();

        for (int i = 0; i < homeCategories.size(); i++) {

            // Inflated without attaching, so the view is added only after a known layout type has
            // filled it; unknown types are discarded before addView.
            View newView = requireActivity().getLayoutInflater().inflate(R.layout.layout_home_category,
                    linearLayout, false);

            HomeCategory homeCategory = homeCategories.get(i);
            int layoutType = homeCategory.getLayoutType();

            switch (layoutType) {

                case CARDS:

                    setCardsLayout(context, newView, homeCategory);

                    break;

                case VERTICAL:

                    setVerticalLayout(context, newView, homeCategory);

                    break;

                case HORIZONTAL:

                    setHorizontalLayout(context, newView, homeCategory);

                    break;

                case COLLECTION_SQUARES:

                    setCollectionSquaresLayout(context, newView, homeCategory);

                    break;

                case TWO_FEATURES:

                    setTwoFeaturesLayout(context, newView, homeCategory);

                    break;

                default:

                    // Unknown layout types are not added
                    continue;
            }

            linearLayout.addView(newView);

        }

        // Hides the spinner only after every section has been added.
        stopProgressBar();
    }


    private void checkIfTitleVisible(View newView, HomeCategory homeCategory) {

        FFTextView categoryTitle = newView.findViewById(R.id.textView_category_title);
        // The cast assumes the title sits inside a LinearLayout; the 30-pixel side margins are raw
        // pixels, not dp.
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) categoryTitle.getLayoutParams();
        llp.setMargins(30, 0, 30, 0);
        categoryTitle.setLayoutParams(llp);
        String title = homeCategory.getTitle();

        // The title shows only when the category asks for it and the text is non-empty; otherwise
        // the view is GONE and takes no space.
        if (homeCategory.getShowTitle() && !title.equals("")) {

            //Display the categories title only if showCategory title boolean is true.
            categoryTitle.setVisibility(View.VISIBLE);
            categoryTitle.setText(title);
        } else {
            categoryTitle.setVisibility(View.GONE);
        }
    }

    private void setVerticalLayout(Context context, View newView, HomeCategory homeCategory) {

        checkIfTitleVisible(newView, homeCategory);

        // Stored usage counts keyed by Feature objects saved in preferences.
        LinkedHashMap<Feature, Integer> usabilityFeatures = S.prefs.getUsabilityFeatures();

        //Map feature names to their usability entries
        HashMap<String, Feature> usabilityKeys = new HashMap<>();
        for (Feature feature : usabilityFeatures.keySet()) {
            // Indexed by name because the stored Feature objects are separate instances from the
            // domain's; if two share a name, the last one wins.
            usabilityKeys.put(feature.getName(), feature);
        }

        //Pair each filtered feature of the category with its usage count
        LinkedHashMap<Feature, Integer> usabilityOrderedMap = new LinkedHashMap<>();

        ArrayList<Feature> homeCategoryFeatures = getFilteredFeatures(homeCategory.getFeatureIds());

        for (Feature feature : homeCategoryFeatures) {
            // Features with no usage record get a count of 0, so they sort after any feature that
            // has been used.
            Feature usabilityFeature = usabilityKeys.get(feature.getName());
            if (usabilityFeature != null) {
                usabilityOrderedMap.put(feature, usabilityFeatures.get(usabilityFeature));
            } else {
                usabilityOrderedMap.put(feature, 0);
            }
        }

        // Passes this category's feature-to-count pairs to S.prefs.setFeatures before they are
        // sorted.
        S.prefs.setFeatures(usabilityOrderedMap);

        //Re-order the list by usage count. If total Feature list >4, then display first 4 and present "Show all"
        //clicking which will show the rest.

        Feature[] ourKeys = usabilityOrderedMap.keySet().toArray(new Feature[0]);
        Integer[] ourValues = usabilityOrderedMap.values().toArray(new Integer[0]);

        // Exchange sort by count, descending, that swaps keys together with values. Ties may be
        // reordered: counts [1,2a,2b,3] end as [3,1,2b,2a] after the first pass.
        for (int i = 0; i < ourValues.length; i++) {
            for (int j = i + 1; j < ourValues.length; j++) {
                if (ourValues[i] < ourValues[j]) {
                    int tempValue = ourValues[i];
                    Feature tempKey = ourKeys[i];

                    ourValues[i] = ourValues[j];
                    ourKeys[i] = ourKeys[j];

                    ourValues[j] = tempValue;
                    ourKeys[j] = tempKey;
                }
            }
        }

        ArrayList<Feature> moreFeatures;
        // More than four features shows the four most used plus a Show all control; four or fewer
        // are all listed with no control.
        if (usabilityOrderedMap.size() > 4) {
            moreFeatures = getFourFeatures(ourKeys);
            showShowAllButton(newView, moreFeatures, ourKeys);
        } else {
            //show all the features
            moreFeatures = getAllOrderedFeatures(ourKeys);
        }

        showVerticalFeatures(context, newView, moreFeatures);
    }

    private ArrayList<Feature> getAllOrderedFeatures(Feature[] ourKeys) {
        // Copies the sorted keys into a mutable list in their current order.
        return new ArrayList<>(Arrays.asList(ourKeys));
    }

    private void showVerticalFeatures(Context context, View newView, ArrayList<Feature> moreFeatures) {
        // A new adapter is built on each call, so toggling between Show all and Show less replaces
        // the list contents.
        MoreAdapter adapter = new MoreAdapter(moreFeatures, this);

        RecyclerView verticalRV = newView.findViewById(R.id.recyclerView_category);
        verticalRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) verticalRV.getLayoutParams();
        lp.setMargins(30, 0, 30, 0);
        verticalRV.setLayoutParams(lp);

        verticalRV.setHasFixedSize(true);
        // Nested scrolling is off, so the list does not scroll on its own and the enclosing page
        // scrolls instead.
        verticalRV.setNestedScrollingEnabled(false);
        verticalRV.setAdapter(adapter);
    }

    private void showShowAllButton(final View newView, final ArrayList<Feature> moreFeatures, final Feature[] ourKeys) {
        final FFTextView showAll = newView.findViewById(R.id.textView_category_show_all);
        final FFTextView showLess = newView.findViewById(R.id.textView_category_show_less);

        showAll.setVisibility(View.VISIBLE);
        // Expanding swaps the controls and shows the full sorted list; the Show less listener is
        // set again on each expand and restores the four-item list captured here.
        showAll.setOnClickListener(view -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            showAll.setVisibility(View.GONE);
            showLess.setVisibility(View.VISIBLE);
            showVerticalFeatures(context, newView, getAllOrderedFeatures(ourKeys));

            showLess.setOnClickListener(view1 -> {
                showAll.setVisibility(View.VISIBLE);
                showLess.setVisibility(View.GONE);
                showVerticalFeatures(context, newView, moreFeatures);
            });
        });
    }

    /**
     * Returns the first four sorted keys, or every key when there are fewer than four.
     */
    private ArrayList<Feature> getFourFeatures(Feature[] ourKeys) {
        ArrayList<Feature> moreFeatures = new ArrayList<>();
        if (ourKeys.length < 4) {
            moreFeatures.addAll(Arrays.asList(ourKeys));
        } else {
            moreFeatures.add(ourKeys[0]);
            moreFeatures.add(ourKeys[1]);
            moreFeatures.add(ourKeys[2]);
            moreFeatures.add(ourKeys[3]);
        }
        return moreFeatures;
    }

    private void setCardsLayout(Context context, View newView, HomeCategory category) {

        checkIfTitleVisible(newView, category);
        RecyclerView cardRV = newView.findViewById(R.id.recyclerView_category);
        cardRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // Cards come straight from the category and skip getFilteredFeatures, unlike the other
        // section types.
        cardRV.setAdapter(new HomeHighlightsAdapter(getLifecycleActivity(), category.getCards()));
        setMarginForRecyclerView(cardRV);

    }

    private void setHorizontalLayout(Context context, View newView, HomeCategory homeCategory) {

        checkIfTitleVisible(newView, homeCategory);

        RecyclerView horizontalRV = newView.findViewById(R.id.recyclerView_category);

        horizontalRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // Only features that pass the domain, bottom-tab and enabled checks appear in the
        // horizontal strip.
        ArrayList<Feature> newFeatureList = getFilteredFeatures(homeCategory.getFeatureIds());
        horizontalRV.setAdapter(new HorizontalAdapter(context, newFeatureList, this));

        setMarginForRecyclerView(horizontalRV);
    }


    private void setCollectionSquaresLayout(Context context, View newView, HomeCategory homeCategory) {
        checkIfTitleVisible(newView, homeCategory);

        RecyclerView horizontalRV = newView.findViewById(R.id.recyclerView_category);

        // Two-column grid; the features fill it row by row.
        horizontalRV.setLayoutManager(new GridLayoutManager(context, 2));

        ArrayList<Feature> newFeatureList = getFilteredFeatures(homeCategory.getFeatureIds());

        horizontalRV.setAdapter(new CollectionSquaresAdapter(context, newFeatureList, this));

        setMarginForRecyclerView(horizontalRV);
    }


    private void setTwoFeaturesLayout(Context context, View newView, HomeCategory homeCategory) {
        checkIfTitleVisible(newView, homeCategory);
        RecyclerView twoFeaturesRecyclerView = newView.findViewById(R.id.recyclerView_category);

        twoFeaturesRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        ArrayList<Feature> newFeatureList = getFilteredFeatures(homeCategory.getFeatureIds());

        twoFeaturesRecyclerView.setAdapter(new TwoFeaturesAdapter(newFeatureList, this));

        // Delegates to the same leading-edge margin used by the other horizontal sections.
        setMargin(twoFeaturesRecyclerView);
    }

    private void setMargin(RecyclerView twoFeaturesRecyclerView) {
        setMarginForRecyclerView(twoFeaturesRecyclerView);
    }


    /**
     * Keeps category order and drops a feature id when the active domain has no such feature, when
     * the bottom tabs already show it, or when neither its name nor its family is enabled. For
     * example, ids [7,9] with 9 on a bottom tab give only feature 7, if it is enabled.
     */
    private ArrayList<Feature> getFilteredFeatures(ArrayList<Integer> featureIds) {

        ArrayList<Feature> newFeatureList = new ArrayList<>();
        // Fetched once before the loop and checked against each feature's name or family.
        HashSet<String> enabledFeatures = FeaturesHandler.get().getEnabledFeatures();

        for (int index = 0; index < featureIds.size(); index++) {
            //Show the features only if it exists in Model. Else don't consider it.

            Feature feature = DomainManager.getActiveDomain().getFeatureByID(String.valueOf(featureIds.get(index)));

            //set only the features which are not in bottom tab list.
            if (feature != null && !BottomTabsHandler.get().hasFeature(feature)) {

                if (enabledFeatures.contains(feature.getName()) || enabledFeatures.contains(feature.getFamily())) {
                    newFeatureList.add(feature);
                }
            }
        }
        return newFeatureList;
    }

    private void fetchFeatures() {

        LogDisplayer.getInstance().displayLogMessage(TAG, "fetchFeatures");


        Domain domain = DomainManager.getActiveDomain();

        // Renders all sections first; the company name is set only afterwards, from the domain
        // read just above.
        getCategories();

        companyNameTextView.setText(domain.getName());

    }


    private void setMarginForRecyclerView(RecyclerView recyclerView) {

        LinearLayout.LayoutParams moreParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The 30-pixel margin goes on the leading edge: the right side in RTL languages, the left
        // side otherwise.
        if (LanguageHandler.isRtl()) {
            moreParams.setMargins(0, 0, 30, 0);
        } else {
            moreParams.setMargins(30, 0, 0, 0);
        }
        recyclerView.setLayoutParams(moreParams);
    }

    private void stopProgressBar() {
        // Waits 600 ms before hiding the bar, and does so even if the sections are already
        // visible.
        progressBar.postDelayed(() -> progressBar.setVisibility(View.GONE), 600);
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        // Sub-type toolbar titled with the home string; the title itself is hidden again in
        // updateHomeToolbar.
        return new ToolbarConfig(getString(R.string.home), RayToolbar.Type.SUB, false);
    }

    @Override
    public int getContentView(Bundle instance) {
        return R.layout.activity_home;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {

            // The feature-refresh action rebuilds the sections and the header logo, while the
            // upload-ended action only refreshes the greeting and picture; the action match
            // ignores case.
            if ("mobi.ixtevan.getray.fetch_features".equalsIgnoreCase(intent.getAction())) {
                fetchFeatures();
                updateHomeToolbar();
            } else  if ("mobi.ixtevan.android.mistatus.PROFILE_PIC_UPLOAD_ENDED".equalsIgnoreCase(intent.getAction())) {
                setUserInfo();
            }
        }
    };


    private void registerLocalReceiver() {

        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("mobi.ixtevan.getray.fetch_features");
        localFilter.addAction("mobi.ixtevan.android.mistatus.PROFILE_PIC_UPLOAD_ENDED");
        Context c = getContext();
        // Without a context the receiver is never registered, and the refresh broadcasts are
        // missed.
        if (c == null) return;

        LocalBroadcastManager.getInstance(c).registerReceiver(receiver, localFilter);
    }

    @Override
    protected void onActiveDomainDataSyncError() {
        LogDisplayer.getInstance().displayLogMessage(TAG, "broadcast received DOMAIN_DATA_SYNC_ERROR");
    }

    @Override
    protected void onActiveDomainDataSyncCompleted() {
        LogDisplayer.getInstance().displayLogMessage(TAG, "broadcast received DOMAIN_DATA_SYNC_COMPLETED");
        // Shows the spinner again before rebuilding; setLayoutInOrder hides it once the sections
        // are back. Unlike the broadcast path, the toolbar logo is not refreshed here.
        progressBar.setVisibility(View.VISIBLE);
        fetchFeatures();

    }

    @Override
    public void onDestroy() {
        unregisterBroadcastReceiver();
        // Pairs with registerLocalReceiver, using the context kept by the base class.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onScrollToTop() {
        // Looked up on each call; if the scroll view is not found, nothing happens.
        NestedScrollView scrollView = findViewById(R.id.scroll_view);
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public String getGAName() {
        // Fixed screen name returned to the base class.
        return "Home Screen";
    }
}
