/*
 * Defines the trip booking details screen as three roles. The view renders a booking and carries
 * user actions to the presenter. The presenter reacts to those actions and to the view lifecycle,
 * and calls back into its view once attached. The interactor performs the network calls the
 * presenter needs, each delivering one ApiResponse through a Single that the presenter casts to
 * the concrete response type it expects.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.trip_booking_details;

import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingTenant;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class TripBookingDetailsContract {

    /**
     * Passive side: every method is a command from the presenter and returns nothing.
     */
    public interface View extends BaseView<Presenter> {


        // region loading and error states
        void showContentLoading();

        void showContentError();
        // endregion

        // region sub view inflation and transition methods
        void showDetailsForAssignedRoom(TripBooking booking, boolean applyChanges);

        void showDetailsForUnassignedRoomType(TripBooking booking, boolean applyChanges);

        void openBalance(String roomBookingRequestId, String roomTypeId, String roomId);

        /**
         * The hour is in 24-hour form as read from Calendar.HOUR_OF_DAY, and both values set the
         * selector's starting position, for example 14 and 30 for "14:30".
         */
        void showEstimatedTimeSelector(int defaultCheckinTimeHourOfDay,
                                       int defaultCheckinTimeMinute);

        void openIoTControls(String roomID);

        void openDocumentSubmissionView();

        void openCardAdditionView();

        void openCompanions(String roomBookingID, ArrayList<TripBookingTenant> roomTenants);
        // endregion

        // region modification feedback
        void onEstimatedTimeChangeResult(boolean success);

        void showChangeTripStatusConfirmation(boolean isConfirmingCheckin);

        void showChangeTripStatusInProgress(boolean isCheckInRequest);

        void showChangeTripStatusError(boolean isCheckInRequest, String errorMsg);

        void showChangeTripStatusSuccess(boolean isCheckInRequest);
        // endregion

        // region others
        void informParentOfChangesApplied(boolean lastTripCheckedOut);
        // endregion
    }

    public interface Presenter extends BasePresenter<View> {

        // region lifecycle events
        void onReloadSelected();
        // endregion

        // region sub view transitions
        void onBalanceSelected();
        // endregion

        // region modification events
        void onEstimatedArrivalTimeChanged(int hourOfDay24,
                                           int minute);

        void onChangeEstimatedArrivalTimeSelected();

        void onControlIoTSelected();

        void onCardSelected();

        void onDocumentSelected();

        void onDocumentUpdated();

        void onCompanionsModified();

        void onChangeStatusSelected(boolean checkin);

        void onChangeStatusConfirmed(boolean checkin);
        // endregion

        // region others
        void onManageCompanionsSelected();
        // endregion
    }

    public interface Interactor {

        // region iot
        Single<ApiResponse> tempLogin();
        // endregion

        // region getting details
        Single<ApiResponse> getBookingDetailsPerRoom(String currentUserAccessToken, String roomBookingID);

        Single<ApiResponse> getPastBookingDetailsPerRoom(String currentUserAccessToken, String roomBookingID);

        Single<ApiResponse> getBookingDetailsPerType(String currentUserAccessToken, String roomBookingRequestID, String roomTypeID);
        // endregion

        // region modifying details
        Single<ApiResponse> changeBookingEstimatedArrivalTime(String currentUserAccessToken, String roomBookingRequestID, String timeStr24);

        Single<ApiResponse> requestCheckin(String currentUserAccessToken, String roomBookingRequestID);

        Single<ApiResponse> requestCheckout(String currentUserAccessToken, String roomBookingRequestID);
        // endregion
    }
}
