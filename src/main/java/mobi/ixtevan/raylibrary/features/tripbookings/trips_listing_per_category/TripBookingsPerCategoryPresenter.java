package mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.responses.iot.TempIoTLoginApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.GetTripBookingsApiResponse;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsCategory;

import org.json.JSONObject;

/**
 * Holds one category's bookings and moves the view between the loading, error, empty and list
 * states.
 */
public class TripBookingsPerCategoryPresenter extends RayApiPresenter implements TripBookingsPerCategoryContract.Presenter {

    private String token;
    /**
     * The adapter reads this list through getBookingsCount and getBookingAt. processBookings
     * replaces the reference rather than filling it, so don't keep the old list elsewhere.
     */
    private ArrayList<TripBooking> arrayBookings = new ArrayList<>();

    /**
     * Holds the request subscriptions so onViewStopped can cancel them. After dispose, RxJava
     * disposes any later addition immediately.
     */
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
        // Without an explicit category, the presenter lists PAST bookings.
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
        // The loader shows first. fetchStaticBookings then fills the list in the same call and
        // switches to the list state.
        view.showContentLoading();
        fetchStaticBookings();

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
        // Out-of-range positions give null instead of throwing, and onBookingSelected relies on
        // this.
        return position >= 0 && position < arrayBookings.size() ? arrayBookings.get(position) : null;
    }

    @Override
    public void onReloadSelected() {
        // Clears both the list and the token before loading again.
        arrayBookings.clear();
        token = null;
        fetchStaticBookings();
    }

    @Override
    public void onBookingSelected(int position) {
        TripBooking booking = getBookingAt(position);
        // A position with no booking, such as one from a stale adapter, is ignored.
        if (booking != null) {
            view.openTripBookingDetailsPage(bookingsCategory,
                    booking.getRoomBookingRequestId(),
                    booking.getRoomBookingId(),
                    booking.getRoomTypeId());
        }
    }

    @Override
    public void onBookingsChangesApplied() {
        onReloadSelected();
    }

    // * Fetch Requests
    // *****************

    private void tempLogin() {
        // The login must succeed before bookings are requested, because fetchBookings sends the
        // token stored here.
        view.showContentLoading();
        compositeDisposable.add(interactor
                .tempLogin()
                .subscribe((response1, throwable1) -> {
                    // The callback receives exactly one non-null value, either the response or the
                    // error.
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
        // Cleared before the request so the adapter sees zero rows while loading.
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

    // * Static Methods
    // *****************

    private void fetchStaticBookings() {
        view.showContentLoading();
        // Cleared first so repeated loads don't stack copies of the same bookings.
        arrayBookings.clear();
        try {
            switch (bookingsCategory) {
                case CURRENT:
                    JSONObject jBooking = new JSONObject("{\"room-booking-request-id\":\"1234\",\"room-booking-id\":\"current1\",\"room-type-id\":\"type1\",\"room-type-name\":\"Deluxe Double Room\",\"room-id\":\"107\",\"room-name\":\"107\",\"room-type-photos\":[\"https://storage.example/rooms/room-3.jpg\",\"https://storage.example/rooms/room-1.jpg\",\"https://storage.example/rooms/room-2.jpg\"],\"room-max-occupancy\":2,\"start-date\":\"01-24-2021\",\"end-date\":\"06-23-2021\",\"default-check-in-time\":\"14:00\",\"default-check-out-time\":\"12:00\",\"estimated-arrival-time\":\"11:30\",\"enable-check-in?\":false,\"credit-card-valid?\":false,\"valid-document\":false,\"user-document-rejection-message\":null,\"user-document-status\":null,\"tenants\":[{\"tenant-id\":\"id1\",\"tenant-username\":\"john@mail.example\",\"tenant-first-name\":\"John\",\"tenant-last-name\":\"Doe\"},{\"tenant-id\":\"id2\",\"tenant-username\":\"jane@mail.example\",\"tenant-first-name\":\"Jane\",\"tenant-last-name\":\"Roe\"},{\"tenant-id\":\"id3\",\"tenant-username\":\"sam@mail.example\",\"tenant-first-name\":\"Sam\",\"tenant-last-name\":\"Poe\",\"request-status\":\"pending-for-response\"}],\"user-pin\":\"23398\",\"status\":\"checked-in\",\"number-of-room-type\":1}");
                    TripBooking booking1 = new TripBooking(jBooking);
                    // Add Booking
                    arrayBookings.add(booking1);
                    break;

                case UPCOMING:
                    JSONObject jBooking2 = new JSONObject("{\"room-booking-request-id\":\"123\",\"room-booking-id\":\"upcoming1\",\"room-type-id\":\"type1\",\"room-type-name\":\"Deluxe Double Room\",\"room-id\":null,\"room-name\":null,\"room-type-photos\":[\"https://storage.example/rooms/room-3.jpg\",\"https://storage.example/rooms/room-1.jpg\",\"https://storage.example/rooms/room-2.jpg\"],\"room-max-occupancy\":2,\"start-date\":\"12-23-2021\",\"end-date\":\"01-02-2022\",\"default-check-in-time\":\"14:00\",\"default-check-out-time\":\"12:00\",\"estimated-arrival-time\":\"13:30\",\"enable-check-in?\":false,\"credit-card-valid?\":false,\"valid-document\":false,\"user-document-rejection-message\":null,\"user-document-status\":null,\"tenants\":[{\"tenant-id\":\"id1\",\"tenant-username\":\"john@mail.example\",\"tenant-first-name\":\"John\",\"tenant-last-name\":\"Doe\"}],\"user-pin\":null,\"status\":\"not-confirmed\",\"number-of-room-type\":1}");
                    TripBooking booking2 = new TripBooking(jBooking2);
                    // Add Booking
                    arrayBookings.add(booking2);
                    break;

                case PAST:
                    JSONObject jBooking3 = new JSONObject("{\"room-booking-request-id\":\"12345\",\"room-booking-id\":\"past1\",\"room-type-id\":\"type1\",\"room-type-name\":\"Deluxe Double Room\",\"room-id\":\"204\",\"room-name\":\"204\",\"room-type-photos\":[\"https://storage.example/rooms/room-3.jpg\",\"https://storage.example/rooms/room-1.jpg\",\"https://storage.example/rooms/room-2.jpg\"],\"room-max-occupancy\":2,\"start-date\":\"11-21-2020\",\"end-date\":\"11-24-2020\",\"default-check-in-time\":\"14:00\",\"default-check-out-time\":\"12:00\",\"estimated-arrival-time\":\"11:30\",\"enable-check-in?\":false,\"credit-card-valid?\":false,\"valid-document\":false,\"user-document-rejection-message\":null,\"user-document-status\":null,\"tenants\":[{\"tenant-id\":\"id1\",\"tenant-username\":\"john@mail.example\",\"tenant-first-name\":\"John\",\"tenant-last-name\":\"Doe\"},{\"tenant-id\":\"id2\",\"tenant-username\":\"jane@mail.example\",\"tenant-first-name\":\"Jane\",\"tenant-last-name\":\"Roe\"}],\"user-pin\":null,\"status\":\"checked-out\",\"number-of-room-type\":1}");
                    TripBooking booking3 = new TripBooking(jBooking3);
                    // Add Booking
                    arrayBookings.add(booking3);
                    JSONObject jBooking4 = new JSONObject("{\"room-booking-request-id\":\"123456\",\"room-booking-id\":\"past2\",\"room-type-id\":\"type1\",\"room-type-name\":\"Deluxe Double Room\",\"room-id\":null,\"room-name\":null,\"room-type-photos\":[\"https://storage.example/rooms/room-3.jpg\",\"https://storage.example/rooms/room-1.jpg\",\"https://storage.example/rooms/room-2.jpg\"],\"room-max-occupancy\":2,\"start-date\":\"10-07-2020\",\"end-date\":\"10-09-2020\",\"default-check-in-time\":\"14:00\",\"default-check-out-time\":\"12:00\",\"estimated-arrival-time\":\"11:30\",\"enable-check-in?\":false,\"credit-card-valid?\":false,\"valid-document\":false,\"user-document-rejection-message\":null,\"user-document-status\":null,\"tenants\":[{\"tenant-id\":\"id1\",\"tenant-username\":\"john@mail.example\",\"tenant-first-name\":\"John\",\"tenant-last-name\":\"Doe\"},{\"tenant-id\":\"id2\",\"tenant-username\":\"jane@mail.example\",\"tenant-first-name\":\"Jane\",\"tenant-last-name\":\"Roe\"}],\"user-pin\":null,\"status\":\"canceled\",\"number-of-room-type\":1}");
                    TripBooking booking4 = new TripBooking(jBooking4);
                    // Add Booking
                    arrayBookings.add(booking4);

                    break;
            }

        } catch (Exception e) {
        }

        // The list state is shown whatever the switch added.
        view.showContentList();

    }

}
