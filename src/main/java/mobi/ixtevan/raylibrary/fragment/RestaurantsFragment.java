/*
 * Lists restaurants for the active domain, loaded by a Petition request keyed on the domain id and
 * an optional search string. newInstance puts the toolbar title in the arguments bundle, and
 * preGUI reads it back into headerTitle. GUI sets up the list and its empty-state text, then
 * postGUI attaches the adapter and runs the first unfiltered fetch. Each successful fetch refills
 * the shared list, shows the handler's count and saves it to preferences, which onResume reads
 * back into the count label. The tab pager is hidden, and the upper tab opens the order status
 * screen.
 */
package mobi.ixtevan.raylibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.Domain.DomainManager;
import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.food_delivery.OrderStatusActivity;
import mobi.ixtevan.raylibrary.adapter.RestaurantsAdapter;
import mobi.ixtevan.raylibrary.base.PetitionListener;
import mobi.ixtevan.raylibrary.comm.Petition;
import mobi.ixtevan.raylibrary.comm.handlers.RestaurantsHandler;
import mobi.ixtevan.raylibrary.object.Domain;
import mobi.ixtevan.raylibrary.object.Restaurant;
import mobi.ixtevan.raylibrary.utils.S;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class RestaurantsFragment extends RayCategoriesFragment {
    private RecyclerView restaurantsRecyclerView;
    private RestaurantsAdapter restaurantsAdapter;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private ArrayList<Restaurant> restaurantsArrayList = new ArrayList<>();
    /**
     * Stays "" when the fragment has no arguments; if the bundle lacks the key, Bundle.getString
     * yields null instead.
     */
    private String headerTitle = "";
    private static final String ARG_HEADER_TITLE = "ARG_HEADER_TITLE";

    /**
     * Storing the title in the arguments bundle lets Android restore it when it recreates the
     * fragment.
     */
    public static RestaurantsFragment newInstance(final String headerTitle) {
        final RestaurantsFragment fragment = new RestaurantsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HEADER_TITLE, headerTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void preGUI(Bundle arg0) {
        super.preGUI(arg0);
        // A fragment built with the no-argument constructor has no arguments, so headerTitle keeps
        // its default.
        if (getArguments() != null) {
            headerTitle = getArguments().getString(ARG_HEADER_TITLE);
        }
    }

    @Override
    public void GUI(Bundle arg0) {
        super.GUI(arg0);
        restaurantsRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_main_list);
        LinearLayoutManager mgr = new LinearLayoutManager(requireActivity());
        restaurantsRecyclerView.setLayoutManager(mgr);
        Domain domain = DomainManager.getActiveDomain();
        toolbar.setRightButton(domain.getImgSmURL());
        labelTextView.setText(mContext.getResources().getString(R.string.no_items_available));
    }

    @Override
    public void postGUI(Bundle arg0) {
        super.postGUI(arg0);
        restaurantsRecyclerView.setVisibility(View.VISIBLE);
        // The adapter must exist before getRestaurants runs, because onSuccessful calls
        // notifyDataSetChanged on it.
        restaurantsAdapter = new RestaurantsAdapter(mContext, restaurantsArrayList);
        restaurantsRecyclerView.setAdapter(restaurantsAdapter);
        getRestaurants("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the count saved by the last successful fetch, without brackets, e.g. "5".
        countTextView.setText(String.valueOf(S.prefs.getRestaurantOrderCount()));
    }

    @Override
    public void setupViewPager(ViewPager2 viewPager) {
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void setUpperTabLayout() {
        toolbar.setSeparatorVisibility(View.GONE);
        upperTabTextView.setText(getResources().getString(R.string.my_orders));
        upperTabLayout.setOnClickListener(view -> startActivity(new Intent(mContext, OrderStatusActivity.class)));
    }

    private void getRestaurants(final String valueSearch) {
        Petition
                .getRestaurants(mContext, DomainManager.getActiveDomainId(), valueSearch)
                .setPetitionListener(new PetitionListener(requireActivity()) {
                    @Override
                    public void onSuccessful(Object result, boolean isCached) {
                        restaurantsArrayList.clear();
                        RestaurantsHandler handler = (RestaurantsHandler) result;
                        restaurantsArrayList.addAll(handler.getRestaurants());
                        restaurantsAdapter.notifyDataSetChanged();

                        // With a search, an empty result shows no_results_found; without one, the
                        // label's text and visibility are left as they were.
                        if (restaurantsArrayList.size() > 0) {
                            labelTextView.setVisibility(View.GONE);
                        } else {
                            if (valueSearch.length() > 0) {
                                labelTextView.setVisibility(View.VISIBLE);
                                labelTextView.setText(getString(R.string.no_results_found));
                            }
                        }
                        // Set only on success, so after a failed request the same search text can
                        // be sent again.
                        lastSearchedValue = valueSearch;
                        String text = "(" + handler.getCount() + ")";
                        countTextView.setText(text);
                        // Saved so that onResume can show the count before any new fetch finishes.
                        S.prefs.setRestaurantOrderCount(handler.getCount());
                    }
                }).run();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(
                headerTitle,
                RayToolbar.Type.SUB,
                true
        );
    }

    @Override
    public void onSearchForText(String searchString) {
        // Skips the request when the text equals the last successful search.
        if (!searchString.equals(lastSearchedValue)) {
            getRestaurants(searchString);
        }
    }

    @Override
    public void onSearchCleared() {
        // Refetches the full list only when a filter is currently in effect.
        if (!lastSearchedValue.equals("")) {
            getRestaurants("");
        }
    }

    @Override
    public String getGAName() {
        return "Food Delivery - Restaurants";
    }
}
