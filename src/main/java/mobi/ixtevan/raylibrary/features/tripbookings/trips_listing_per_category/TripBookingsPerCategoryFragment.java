/*
 * Shows one category's trip bookings in a vertical list and switches among a loader, a message and
 * the list as the presenter asks. preGUI reads the category from the arguments. GUI then binds the
 * views before it creates the presenter, because starting the presenter at once calls
 * showContentLoading, which uses vLoader. Tapping the message retries after an error, or opens the
 * booking web page when the list is empty. Details open with a request code, and an OK result
 * makes the presenter reload.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.features.tripbookings.trip_booking_details.TripBookingDetailsActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsCategory;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsListAdapter;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsListItemDecoration;
import mobi.ixtevan.raylibrary.features.tripbookings.utils.TripBookingUtils;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;

public class TripBookingsPerCategoryFragment extends RayBaseFragment
    implements TripBookingsPerCategoryContract.View {

    /**
     * The same key serves as the fragment argument and as the category extra sent to the details
     * activity.
     */
    private static final String ARG_CATEGORY = "arg_category";
    /**
     * Request code that onActivityResult matches to spot a return from the details screen.
     */
    private static final int RC_DETAILS = 111;

    private TripBookingsCategory category;

    private TripBookingsPerCategoryContract.Presenter presenter;

    private LoaderView vLoader;
    private TextView vMessage;
    private RecyclerView rvTrips;

    /**
     * Stores the category as a Serializable argument. Without the argument, preGUI leaves category
     * null.
     */
    public static TripBookingsPerCategoryFragment newInstance(TripBookingsCategory category) {
        TripBookingsPerCategoryFragment fragment = new TripBookingsPerCategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return null;
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);

        // Get Args
        if (getArguments() != null && getArguments().containsKey(ARG_CATEGORY)) {
            category = (TripBookingsCategory) getArguments().getSerializable(ARG_CATEGORY);
        }

    }

    /**
     * initViews must run before initPresenter, since onViewStarted shows the loader straight away
     * through vLoader.
     */
    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);

        // Init Views
        initViews();

        // Setup Presenter
        initPresenter();

    }

    @Override
    public void postGUI(Bundle savedInstanceState) {
        super.postGUI(savedInstanceState);

    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_trip_bookings_list_per_category;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from details triggers a reload; a cancelled or other result keeps the
        // current list.
        if (requestCode == RC_DETAILS && resultCode == Activity.RESULT_OK) {
            // If changes happened
            presenter.onBookingsChangesApplied();
        }

    }

    // * Private Views
    // ****************

    private void initViews() {

        // Get Views
        vLoader = findViewById(R.id.vLoader);
        vMessage = findViewById(R.id.vMessage);
        rvTrips = findViewById(R.id.rvTrips);

        // Init Layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvTrips.setLayoutManager(layoutManager);

        // Set Item Decoration
        int paddingSize = getResources().getDimensionPixelSize(R.dimen.padding_large);
        // padding_large is turned into pixels and passed to the decoration that spaces the rows.
        rvTrips.addItemDecoration(new TripBookingsListItemDecoration(paddingSize));

    }

    private void initPresenter() {
        // The presenter registers itself on this view through setPresenter
        TripBookingsPerCategoryPresenter presenter = new TripBookingsPerCategoryPresenter(new TripBookingsPerCategoryInteractor());
        // This stores the view and category and calls setPresenter(this), so the presenter field
        // is set before onViewStarted runs.
        presenter.onViewAttached(this, category);
        presenter.onViewStarted();

    }

    // * Presenter Methods
    // ********************

    @Override
    public void setPresenter(TripBookingsPerCategoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContentLoading() {
        vLoader.setVisibility(View.VISIBLE);
        rvTrips.setVisibility(View.GONE);
        vMessage.setVisibility(View.GONE);
    }

    @Override
    public void showContentError() {
        vLoader.setVisibility(View.GONE);
        rvTrips.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        vMessage.setText(R.string.request_failed);
        // On the error state the message is a retry button: a tap restarts the login and fetch
        // through the presenter.
        vMessage.setOnClickListener(v -> {
            presenter.onReloadSelected();
        });
    }

    @Override
    public void showEmptyList() {
        vLoader.setVisibility(View.GONE);
        rvTrips.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        vMessage.setText(R.string.trip__bookings_list_empty);
        vMessage.setOnClickListener(v -> {
            // The booking page only opens when the host activity is a RayBaseActivity; otherwise
            // the tap does nothing.
            if (getLifecycleActivity() instanceof RayBaseActivity) {
                String url = TripBookingUtils.getBookingPageUrl();
                openWebPage(url);
            }

        });
    }

    @Override
    public void showContentList() {
        vLoader.setVisibility(View.GONE);
        rvTrips.setVisibility(View.VISIBLE);
        vMessage.setVisibility(View.GONE);

        // Set Adapter
        TripBookingsListAdapter adapter = new TripBookingsListAdapter(getContext(), presenter);
        rvTrips.setAdapter(adapter);

    }

    @Override
    public void openTripBookingDetailsPage(TripBookingsCategory category,
                                           String roomBookingRequestId,
                                           String roomBookingId,
                                           String roomTypeId) {
        Intent intent = new Intent(getContext(), TripBookingDetailsActivity.class);
        // Plain string keys carry the three ids; the category travels under ARG_CATEGORY.
        intent.putExtra("arg_room_booking_request_id", roomBookingRequestId);
        intent.putExtra("arg_room_booking_id", roomBookingId);
        intent.putExtra("arg_room_type_id", roomTypeId);
        intent.putExtra(ARG_CATEGORY, category);
        // Started for a result so that onActivityResult can react to RC_DETAILS.
        startActivityForResult(intent, RC_DETAILS);

    }

    // * Global Trackers
    // ******************

    @Override
    public String getGAName() {
        return "Trips Per Category Screen";
    }
}
