/*
 * Contract for the screen that lists trip bookings of one category. The View switches between
 * loading, error, empty and list states and opens a booking's details. The Presenter keeps the
 * bookings and hands the count and single items to the list. The Interactor returns one-shot
 * ApiResponse requests: a login that supplies a token, then a fetch that needs that token and a
 * category.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category;

import io.reactivex.Single;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsCategory;

public class TripBookingsPerCategoryContract {

    public interface View extends BaseView<Presenter> {

        void showContentLoading();

        void showContentError();

        void showEmptyList();

        void showContentList();

        void openTripBookingDetailsPage(TripBookingsCategory category,
                                        String roomBookingRequestId,
                                        String roomBookingId,
                                        String roomTypeId);

    }

    public interface Presenter extends BasePresenter<TripBookingsPerCategoryContract.View> {

        /**
         * Binds the view together with the category whose bookings this presenter loads.
         */
        void onViewAttached(TripBookingsPerCategoryContract.View view,
                            TripBookingsCategory bookingsCategory);

        int getBookingsCount();

        /**
         * Lets the list adapter read rows straight from the presenter's data.
         */
        TripBooking getBookingAt(int position);

        void onReloadSelected();

        void onBookingSelected(int position);

        /**
         * Called after the details screen reports changes, so the presenter can refresh the list.
         */
        void onBookingsChangesApplied();

    }

    public interface Interactor {

        Single<ApiResponse> tempLogin();

        /**
         * The token comes from a successful tempLogin response, so the login has to finish first.
         */
        Single<ApiResponse> fetchBookings(String token,
                                          TripBookingsCategory category);

    }

}
