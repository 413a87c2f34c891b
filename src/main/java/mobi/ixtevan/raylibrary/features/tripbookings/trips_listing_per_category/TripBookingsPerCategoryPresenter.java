/*
 * Holds the token, the category and the bookings list, and drives the view's states. onViewStarted
 * shows the loader and calls tempLogin. On success, tempLogin stores the token and calls
 * fetchBookings, and processBookings then fills the list and shows either the list or the empty
 * state. Any failed request shows the error state. Reload and applied changes clear the list and
 * token and start again from the login. Subscriptions go into compositeDisposable, which
 * onViewStopped disposes.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.responses.iot.TempIoTLoginApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.GetTripBookingsApiResponse;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsCategory;

public class TripBookingsPerCategoryPresenter extends RayApiPresenter implements TripBookingsPerCategoryContract.Presenter {

    /**
     * Set only when tempLogin succeeds, and cleared by onReloadSelected.
     */
    private String token;
    /**
     * Read by the adapter through getBookingsCount and getBookingAt. processBookings replaces it
     * with the response's list.
     */
    private ArrayList<TripBooking> arrayBookings = new ArrayList<>();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private TripBookingsPerCategoryContract.View view;
    private final TripBookingsPerCategoryContract.Interactor interactor;

    private TripBookingsCategory bookingsCategory;

    TripBookingsPerCategoryPresenter(TripBookingsPerCategoryContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onViewAttached(TripBookingsPerCategoryContract.View view) {
        this.view = view;
        // The one-argument attach falls back to the PAST category.
        this.bookingsCategory = TripBookingsCategory.PAST;
        this.view.setPresenter(this);
    }

    @Override
    public void onViewAttached(TripBookingsPerCategoryContract.View view, TripBookingsCategory bookingsCategory) {
        this.view = view;
        this.bookingsCategory = bookingsCategory;
        this.view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
        // The loader shows first. tempLogin then fetches the category's bookings from the server.
        view.showContentLoading();
        tempLogin();

    }

    @Override
    public void onViewStopped() {
        compositeDisposable.dispose();
    }

    @Override
    public int getBookingsCount() {
        return arrayBookings.size();
    }

    @Override
    public TripBooking getBookingAt(int position) {
        // Out-of-range positions return null. With 3 bookings, positions -1 and 3 both give null,
        // and onBookingSelected then does nothing.
        return position >= 0 && position < arrayBookings.size() ? arrayBookings.get(position) : null;
    }

    @Override
    public void onReloadSelected() {
        // Clearing first means getBookingsCount returns 0 while the new requests run.
        arrayBookings.clear();
        token = null;
        tempLogin();
    }

    @Override
    public void onBookingSelected(int position) {
        TripBooking booking = getBookingAt(position);
        if (booking != null) {
            view.openTripBookingDetailsPage(bookingsCategory,
                    booking.getRoomBookingRequestId(),
                    booking.getRoomBookingId(),
                    booking.getRoomTypeId());
        }
    }

    @Override
    public void onBookingsChangesApplied() {
        // Any change made on the details screen is handled as a full reload, new login included.
        onReloadSelected();
    }

    // * Fetch Requests
    // *****************

    private void tempLogin() {
        view.showContentLoading();
        // The two-argument subscribe gets either a response or a throwable. A non-null throwable
        // means failure. A success response is cast to TempIoTLoginApiResponse to read the token.
        compositeDisposable.add(interactor
                .tempLogin()
                .subscribe((response1, throwable1) -> {
                    if (throwable1 != null) {
                        // On Error
                        view.showContentError();

                    } else {
                        // On Success
                        TempIoTLoginApiResponse loginResponse = (TempIoTLoginApiResponse) response1;
                        token = loginResponse.getToken();
                        fetchBookings();

                    }
                }));

    }

    private void fetchBookings() {
        view.showContentLoading();
        // The old rows are dropped before the request, so a failed fetch leaves the list empty.
        arrayBookings.clear();
        compositeDisposable.add(interactor
                .fetchBookings(token, bookingsCategory)
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        // On Error
                        view.showContentError();

                    } else {
                        // On Success
                        GetTripBookingsApiResponse apiResponse = (GetTripBookingsApiResponse) response;
                        processBookings(apiResponse);

                    }
                }));

    }

    private void processBookings(GetTripBookingsApiResponse response) {
        // A null response, a null list or an empty list all lead to showEmptyList. For example, an
        // empty array leaves the count at 0 and shows the empty message.
        arrayBookings.clear();

        // Validate Response
        if (response == null
                || response.getArrayBookings() == null
                || response.getArrayBookings().isEmpty()) {
            view.showEmptyList();
            return;
        }

        // Set Bookings
        arrayBookings = response.getArrayBookings();
        view.showContentList();

    }

}
