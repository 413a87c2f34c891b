/*
 * Shows the user's trip bookings as a tabbed pager with one page per booking category, and adds a
 * toolbar action that opens the booking web page. GUI binds the views, sets the toolbar action,
 * then wires an adapter and a TabLayoutMediator to the pager. The adapter and the tab titles each
 * turn a page position into a category through their own position switch, so the two switches must
 * keep the same order.
 */
package mobi.ixtevan.raylibrary.features.tripbookings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.TripBookingsPerCategoryFragment;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsCategory;
import mobi.ixtevan.raylibrary.features.tripbookings.utils.TripBookingUtils;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class TripBookingsFragment extends RayBaseFragment {

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.my_trips), RayToolbar.Type.SUB, false);
    }

    private ViewPager2 vpTrips;

    private TabLayout tlTrips;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_trip_bookings;
    }

    @Override
    public void GUI(Bundle savedInstance) {
        super.GUI(savedInstance);

        initViews();
        setupMenu();

        // Needs initViews to have run first, since it uses vpTrips and tlTrips.
        setupTabsAndPager();
    }

    // region initialization

    private void initViews() {
        tlTrips = findViewById(R.id.tlTrips);
        vpTrips = findViewById(R.id.vpTrips);
    }

    private void setupMenu() {
        toolbar.setRightText(getResources().getColor(R.color.white), getString(R.string.book_now), false, v -> {
            openWebPage(TripBookingUtils.getBookingPageUrl());
        });

    }

    private void setupTabsAndPager() {
        //tabs & pager
        TripBookingsPagerAdapter pagerAdapter = new TripBookingsPagerAdapter(this);
        vpTrips.setAdapter(pagerAdapter);
        tlTrips.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.color_app));

        // With autoRefresh set to true, the mediator rebuilds the tabs whenever the adapter's data
        // changes; the lambda sets each tab's label from its position.
        new TabLayoutMediator(tlTrips, vpTrips, true, (tab, position) -> {
            tab.setText(getCategoryTitle(position));
        }).attach(); //setup pager & tabs
    }

    // endregion

    private class TripBookingsPagerAdapter extends FragmentStateAdapter {

        public TripBookingsPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets its own fragment, built for the category at that position.
            return TripBookingsPerCategoryFragment.newInstance(getCategory(position));
        }

        @Override
        public int getItemCount() {
            // The page count follows the number of enum constants, while getCategory maps only
            // positions 0 to 2, so any further page would show CURRENT.
            return TripBookingsCategory.values().length;
        }
    }

    // region get category & title

    private TripBookingsCategory getCategory(int position) {
        // Positions 0, 1 and 2 map to CURRENT, UPCOMING and PAST; any other position falls back to
        // CURRENT.
        switch (position) {
            case 0:
                return TripBookingsCategory.CURRENT;

            case 1:
                return TripBookingsCategory.UPCOMING;

            case 2:
                return TripBookingsCategory.PAST;

        }

        return TripBookingsCategory.CURRENT;
    }

    private String getCategoryTitle(int position) {
        int resId;

        // The default label is the same as position 0's, which matches getCategory's fallback to
        // CURRENT.
        switch (position) {
            case 0:
            default:
                resId = R.string.current;
                break;

            case 1:
                resId = R.string.upcoming;
                break;

            case 2:
                resId = R.string.past;
                break;

        }

        // Uppercased in the default locale, so a "Current" string shows as "CURRENT" on the tab.
        return getString(resId).toUpperCase();
    }


    // endregion

    @Override
    public String getGAName() {
        return "Trips Screen";
    }
}
