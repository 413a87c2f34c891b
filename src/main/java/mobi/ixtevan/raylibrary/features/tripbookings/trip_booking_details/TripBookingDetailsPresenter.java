/*
 * Drives the trip booking details screen. Starting the view triggers a temporary login whose token
 * is stored and then used to load the booking, either per room when a room booking id was given or
 * per room type otherwise. The loaded booking is cached and rendered by the view. User actions
 * read that booking or the constructor ids, call the interactor, and then either reload everything
 * or re-render the cached booking, telling the parent screen that something changed. All
 * subscriptions share one CompositeDisposable, which is disposed when the view stops.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.trip_booking_details;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.responses.iot.TempIoTLoginApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.GetTripBookingDetailsApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.PostTripBookingStatusApiResponse;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsCategory;

public class TripBookingDetailsPresenter extends RayApiPresenter implements TripBookingDetailsContract.Presenter {

    /**
     * Holds every pending request so onViewStopped can dispose them all at once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final TripBookingDetailsContract.Interactor interactor;
    /**
     * Fixed for the presenter's lifetime; roomBookingId decides whether details are loaded per
     * room or per type.
     */
    private final String roomBookingRequestId, roomBookingId, roomTypeId;
    private TripBookingDetailsContract.View view;
    private TripBookingsCategory category;
    /**
     * Set by tempLogin and sent as the access token on every later request; cleared on reload.
     */
    private String token;
    /**
     * Null until a details request succeeds and again during each reload, so the actions that need
     * it check for null first.
     */
    private TripBooking booking;

    TripBookingDetailsPresenter(TripBookingDetailsContract.Interactor interactor, TripBookingsCategory category, String roomBookingRequestId, String roomBookingId, String roomTypeId) {
        this.interactor = interactor;
        // A null category falls back to PAST.
        this.category = category == null ? TripBookingsCategory.PAST : category;
        this.roomBookingRequestId = roomBookingRequestId;
        this.roomBookingId = roomBookingId;
        this.roomTypeId = roomTypeId;
    }

    // region lifecycle events
    @Override
    public void onViewAttached(TripBookingDetailsContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onViewStarted() {
        view.showContentLoading();
        tempLogin();
    }

    @Override
    public void onViewStopped() {
        compositeDisposable.dispose();
    }

    @Override
    public void onReloadSelected() {
        // Clearing both before logging in again keeps any action from using a stale token or
        // booking while the reload is in flight.
        token = null;
        booking = null;
        tempLogin();
    }

    // endregion

    // region sub view transitions
    @Override
    public void onBalanceSelected() {
        if (booking != null) {
            // The room type and room come from the loaded booking, while the request id comes from
            // the constructor.
            view.openBalance(roomBookingRequestId, booking.getRoomTypeId(), booking.getRoomId());
        }
    }
    // endregion

    // region estimated arrival time modifications
    @Override
    public void onEstimatedArrivalTimeChanged(int hourOfDay24, int minute) {
        try {
            Calendar selectedTime = Calendar.getInstance();
            // Calendar is lenient by default, so out-of-range values roll over instead of failing:
            // hour 9 and minute 5 format as "09:05", while hour 24 becomes "00:00" of the next
            // day.
            selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay24);
            selectedTime.set(Calendar.MINUTE, minute);

            SimpleDateFormat format = new SimpleDateFormat("HH:mm",
                    Locale.ENGLISH);

            String strTime = format.format(selectedTime.getTime());

            // Any exception while building the string is swallowed, and then no request is sent.
            changeEstimatedArrivalTime(strTime);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onChangeEstimatedArrivalTimeSelected() {
        try {
            // Falls back to the default check-in time when no estimate is set. If booking is null,
            // or the string does not parse as "HH:mm", the exception is caught and no selector is
            // shown.
            String estimatedArrivalTime = booking.getStrEstimatedArrivalTime();
            if (estimatedArrivalTime == null) {
                estimatedArrivalTime = booking.getStrDefaultCheckinTime();
            }

            // Parse string time to actual time
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm",
                    Locale.ENGLISH);
            // Only hour and minute are read back below, so the date part of the parsed value does
            // not matter; "14:30" yields 14 and 30.
            Date time = dateFormat.parse(estimatedArrivalTime);

            if (time == null) return;

            // Initialize calendar with parsed time
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance and the formatter both use the default time zone, so the hour
            // read back matches the parsed one.
            calendar.setTime(time);

            int defaultCheckinTimeHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int defaultCheckinTimeMinute = calendar.get(Calendar.MINUTE);

            view.showEstimatedTimeSelector(defaultCheckinTimeHourOfDay, defaultCheckinTimeMinute);
        } catch (Exception e) {
        }
    }

    // endregion

    // region sub view transitions
    @Override
    public void onControlIoTSelected() {
        if (booking == null) return;
        String roomID = booking.getRoomId();

        if (roomID != null) {
            view.openIoTControls(roomID);
        }
    }

    @Override
    public void onDocumentSelected() {
        view.openDocumentSubmissionView();
    }

    @Override
    public void onDocumentUpdated() {
        // Reloads so the new document state appears, and reports false because no trip was checked
        // out.
        onReloadSelected();
        view.informParentOfChangesApplied(false);
    }

    @Override
    public void onCardSelected() {
        view.openCardAdditionView();
    }
    // endregion

    // region request change status to checked in/out
    @Override
    public void onChangeStatusSelected(boolean isCheckin) {
        // Only asks the view to confirm; nothing is sent until onChangeStatusConfirmed.
        view.showChangeTripStatusConfirmation(isCheckin);
    }

    @Override
    public void onChangeStatusConfirmed(boolean isCheckin) {
        if (isCheckin) {
            requestCheckin();
        } else {
            requestCheckout();
        }
    }
    // endregion

    // region others
    @Override
    public void onManageCompanionsSelected() {
        if (roomBookingId != null && booking != null) {
            view.openCompanions(roomBookingId, booking.getTenants());
        }
    }

    @Override
    public void onCompanionsModified() {
        onReloadSelected();
        view.informParentOfChangesApplied(false);
    }
    // endregion

    // region fetch
    private void tempLogin() {
        view.showContentLoading();

        // The callback receives either a response or a throwable. On success the token is stored
        // before fetchDetails runs, because every details request sends it.
        compositeDisposable.add(interactor.tempLogin().subscribe((response, throwable) -> {
            if (throwable != null) {
                view.showContentError();
            } else {
                TempIoTLoginApiResponse response1 = (TempIoTLoginApiResponse) response;

                this.token = response1.getToken();

                fetchDetails();
            }
        }));
    }

    private void fetchDetails() {
        // roomBookingId takes precedence when both ids are set; with neither there is nothing to
        // load, so the error state is shown.
        if (roomBookingId != null) {
            getBookingDetailsPerRoom();
        } else if (roomTypeId != null) {
            getBookingDetailsPerType();
        } else {
            view.showContentError();
        }
    }

    // region get per room
    private void getBookingDetailsPerRoom() {
        view.showContentLoading();

        // Cleared before the request so a failed load leaves no stale booking for the actions that
        // depend on it.
        booking = null;

        // Goes through getPastBookingDetailsPerRoom, whose request is the same per-room one.
        compositeDisposable.add(interactor.getPastBookingDetailsPerRoom(token, roomBookingId).subscribe((response, throwable) -> {

            if (throwable != null) {
                view.showContentError();
            } else {
                processBookingDetailsPerRoom((GetTripBookingDetailsApiResponse) response);
            }
        }));
    }

    private void processBookingDetailsPerRoom(GetTripBookingDetailsApiResponse response) {
        if (response != null) {
            // Requires both the success flag and a booking; if either is missing, the error state
            // is shown.
            if (response.isSuccess() && response.getBooking() != null) {
                booking = response.getBooking();
                view.showDetailsForAssignedRoom(booking, true);
            } else {
                view.showContentError();
            }
        } else {
            view.showContentError();
        }
    }
    // endregion

    // region get per type
    private void getBookingDetailsPerType() {
        view.showContentLoading();

        booking = null;

        compositeDisposable.add(interactor.getBookingDetailsPerType(token, roomBookingRequestId, roomTypeId).subscribe((response, throwable) -> {
            if (throwable != null) {
                view.showContentError();
            } else {
                processBookingDetailsPerType((GetTripBookingDetailsApiResponse) response);
            }
        }));
    }

    private void processBookingDetailsPerType(GetTripBookingDetailsApiResponse response) {
        // Unlike the per-room path, this checks only for a non-null booking, not the success flag.
        if (response != null && response.getBooking() != null) {
            booking = response.getBooking();
            view.showDetailsForUnassignedRoomType(booking, true);
        } else {
            view.showContentError();
        }
    }
    // endregion
    // endregion

    // region check-in/out
    private void requestCheckin() {
        view.showChangeTripStatusInProgress(true);

        compositeDisposable.add(interactor.requestCheckin(token, roomBookingRequestId).subscribe((response, throwable) -> {
            if (throwable != null) {
                view.showChangeTripStatusError(true, throwable.getMessage());
            } else {
                // A server refusal arrives as a normal response with success false and is shown
                // with the server's message; a transport failure shows the throwable's message
                // instead.
                boolean success = ((PostTripBookingStatusApiResponse) response).isSuccess();
                String message = ((PostTripBookingStatusApiResponse) response).getMessage();

                if (success) {
                    view.showChangeTripStatusSuccess(true);
                } else {
                    view.showChangeTripStatusError(true, message);
                }

                // Reloads after both success and refusal, so the screen reflects whatever status
                // the server now holds.
                onReloadSelected();
                view.informParentOfChangesApplied(false);
            }
        }));
    }

    private void requestCheckout() {
        view.showChangeTripStatusInProgress(false);

        compositeDisposable.add(interactor.requestCheckout(token, roomBookingRequestId).subscribe((response, throwable) -> {
            if (throwable != null) {
                view.showChangeTripStatusError(false, throwable.getMessage());
            } else {
                boolean success = ((PostTripBookingStatusApiResponse) response).isSuccess();
                String message = ((PostTripBookingStatusApiResponse) response).getMessage();

                if (success) {
                    view.showChangeTripStatusSuccess(false);
                    // Only a successful checkout reports true to the parent, and unlike check-in,
                    // no reload follows.
                    view.informParentOfChangesApplied(true);
                } else {
                    view.showChangeTripStatusError(false, message);
                }
            }
        }));
    }
    // endregion

    // region others
    private void changeEstimatedArrivalTime(String strTime) {
        view.showContentLoading();

        compositeDisposable.add(interactor.changeBookingEstimatedArrivalTime(token, roomBookingRequestId, strTime).subscribe((response, throwable) -> {

            if (throwable != null) {
                // On failure the cached booking is re-rendered unchanged, replacing the loading
                // state shown above.
                showBookingAgain();
                view.onEstimatedTimeChangeResult(false);
            } else {
                // Updates the cached booking locally instead of refetching, so the new time
                // appears at once.
                booking.setStrEstimatedArrivalTime(strTime);
                showBookingAgain();
                view.onEstimatedTimeChangeResult(true);
                view.informParentOfChangesApplied(false);
            }
        }));
    }

    /** Renders the booking the way fetchDetails loaded it: per room, or per room type without a room. */
    private void showBookingAgain() {
        if (roomBookingId != null) {
            view.showDetailsForAssignedRoom(booking, true);
        } else {
            view.showDetailsForUnassignedRoomType(booking, true);
        }
    }
    // endregion
}
