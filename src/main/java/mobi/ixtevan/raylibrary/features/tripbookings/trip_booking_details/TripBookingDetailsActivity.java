/*
 * Screen showing one trip booking's details, driven by a presenter under the
 * TripBookingDetailsContract. GUI binds the views, reads the intent extras and builds the
 * presenter; without the two required extras it shows the error message instead. The presenter
 * then calls the contract methods to show loading, error or details, to open other screens and to
 * run the check-in/check-out confirm, progress and result flow. Taps from the access and state
 * views and the returned results of companions and document screens are forwarded back to the
 * presenter. The presenter field is filled only through setPresenter, so code that uses it depends
 * on the presenter having called that method.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.trip_booking_details;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.activity.CreditCardActivity;
import mobi.ixtevan.raylibrary.activity.TalkToUsActivity;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingStatus;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingTenant;
import mobi.ixtevan.raylibrary.features.iot.IoTControlsActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.balance.TripBookingBalanceActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.companions.TripBookingCompanionsActivity;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingAccessView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingCompanionsSummaryView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingEstimatedArrivalTimeView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingRoomInfoView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingRoomPhotoView;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_views.TripBookingStateView;
import mobi.ixtevan.raylibrary.features.tripbookings.trips_listing_per_category.listing.TripBookingsCategory;
import mobi.ixtevan.raylibrary.features.tripbookings.user_document.TripBookingSubmitDocumentActivity;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class TripBookingDetailsActivity extends RayBaseActivity
    implements TripBookingDetailsContract.View,
        TripBookingAccessView.CallbackListener,
        TripBookingStateView.CallbackListener {
    public static final String ARG_CATEGORY = "arg_category";
    public static final String ARG_ROOM_BOOKING_REQUEST_ID = "arg_room_booking_request_id";
    public static final String ARG_ROOM_BOOKING_ID = "arg_room_booking_id";
    public static final String ARG_ROOM_TYPE_ID = "arg_room_type_id";

    /**
     * Request codes that onActivityResult uses to tell the companions and document screens apart.
     */
    private static final int RC_COMPANIONS = 12;
    private static final int RC_DOCUMENT = 13;

    private TripBookingDetailsContract.Presenter presenter;

    private ScrollView vContent;

    private LoaderView vLoader;
    private TextView vMessage;

    private TripBookingAccessView vAccess;
    private TripBookingStateView vState;
    private TripBookingRoomPhotoView vRoomPhoto;
    private TripBookingRoomInfoView vRoomInfo;

    private View vgCompanions;
    private TripBookingCompanionsSummaryView vCompanions;

    private View vgEstimatedArrivalTime;
    private TripBookingEstimatedArrivalTimeView vEstimatedArrivalTime;

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(
                getString(R.string.trip_details),
                RayToolbar.Type.SUB,
                true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_trip_booking_details;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);

        initViews();
        setupMenu();

        // ARG_CATEGORY and ARG_ROOM_BOOKING_REQUEST_ID are required; the room booking id and room
        // type id are read without a default and may be null.
        Bundle args = getIntent().getExtras();
        if (args != null
                && args.containsKey(ARG_CATEGORY)
                && args.containsKey(ARG_ROOM_BOOKING_REQUEST_ID)) {
            initPresenter(
                    (TripBookingsCategory) args.getSerializable(ARG_CATEGORY),
                    args.getString(ARG_ROOM_BOOKING_REQUEST_ID, ""),
                    args.getString(ARG_ROOM_BOOKING_ID),
                    args.getString(ARG_ROOM_TYPE_ID));
        } else {
            showContentError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // No presenter exists when the activity was opened without the required extras
        if (presenter != null) {
            presenter.onViewStopped();
        }
    }

    //ray (ACTIVITY RESULTS)
    /**************************************************************************************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return notifies the presenter; a cancelled screen leaves the details as
        // they are.
        switch (requestCode) {
            case RC_COMPANIONS:
                if (resultCode == RESULT_OK) {
                    presenter.onCompanionsModified();
                }
                break;
            case RC_DOCUMENT:
                if (resultCode == RESULT_OK) {
                    presenter.onDocumentUpdated();
                }
                break;
        }
    }

    //ray (VIEWS)
    /**************************************************************************************************************/

    private void initViews() {
        vLoader = (LoaderView) findViewById(R.id.vLoader);
        vMessage = (TextView) findViewById(R.id.vMessage);

        vContent = (ScrollView) findViewById(R.id.vContent);
        // The detail views are looked up inside the scroll container, which is shown or hidden as
        // one block by the show* methods.
        vAccess = (TripBookingAccessView) vContent.findViewById(R.id.vAccess);
        vState = (TripBookingStateView) vContent.findViewById(R.id.vState);
        vRoomPhoto = (TripBookingRoomPhotoView) vContent.findViewById(R.id.vRoomPhoto);
        vRoomInfo = (TripBookingRoomInfoView) vContent.findViewById(R.id.vRoomInfo);

        vgCompanions = vContent.findViewById(R.id.vgCompanions);
        vCompanions = (TripBookingCompanionsSummaryView) vContent.findViewById(R.id.vCompanions);

        vgEstimatedArrivalTime = vContent.findViewById(R.id.vgEstimatedArrivalTime);
        vEstimatedArrivalTime = (TripBookingEstimatedArrivalTimeView) vContent.findViewById(R.id.vEstimatedArrivalTime);

        View btnBalance = findViewById(R.id.btnBalance);
        // The handler reads the presenter field at tap time, so it uses the presenter set through
        // setPresenter.
        btnBalance.setOnClickListener(view -> presenter.onBalanceSelected());
    }

    private void setupMenu() {
        toolbar.setRightText(getResources().getColor(R.color.white), getString(R.string.support), false, mView -> {
            Intent intent = new Intent(getBaseContext(), TalkToUsActivity.class);
            startActivity(intent);
        });
    }

    //ray (CUSTOM METHODS)
    /**************************************************************************************************************/

    private void renderCompanions(boolean assigned, ArrayList<TripBookingTenant> list, boolean enabledCompanions) {
        // When the room is not assigned the group is hidden and the list is not used, so the
        // unassigned case can pass null.
        if (assigned) {
            vgCompanions.setVisibility(View.VISIBLE);
            vCompanions.render(list, enabledCompanions, view -> presenter.onManageCompanionsSelected());
        } else {
            vgCompanions.setVisibility(View.GONE);
        }
    }

    //ray (PRESENTER)
    /**************************************************************************************************************/

    private void initPresenter(TripBookingsCategory category,
                               String roomBookingRequestId,
                               String roomBookingId,
                               String roomTypeId) {
        // The new presenter is kept in a local variable; it is attached to this view first and
        // only then started.
        TripBookingDetailsPresenter presenter = new TripBookingDetailsPresenter(
                new TripBookingDetailsInteractor(),
                category,
                roomBookingRequestId,
                roomBookingId,
                roomTypeId
        );

        presenter.onViewAttached(this);
        presenter.onViewStarted();
    }

    //ray (CONTRACT)
    /**************************************************************************************************************/

    @Override
    public void setPresenter(TripBookingDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContentLoading() {
        vLoader.setVisibility(View.VISIBLE);
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.GONE);
    }

    @Override
    public void showContentError() {
        vLoader.setVisibility(View.GONE);
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        vMessage.setText(R.string.request_failed);
        // The tap handler checks for a presenter because this message is also shown when the
        // extras were missing and no presenter was created; in that case tapping does nothing.
        vMessage.setOnClickListener(view -> {
            if (presenter != null) {
                presenter.onReloadSelected();
            }
        });
    }

    @Override
    public void showDetailsForAssignedRoom(TripBooking booking, boolean isCompanionsEnabled) {
        vLoader.setVisibility(View.GONE);
        vContent.setVisibility(View.VISIBLE);
        vMessage.setVisibility(View.GONE);

        // Unlike the unassigned-room case, the access view gets this activity as its listener
        // here.
        vAccess.render(booking, false, this);
        vState.render(booking, false, this);
        vRoomPhoto.render(booking, false);
        vRoomInfo.render(booking, false);

        renderCompanions(
                true,
                booking.getTenants(),
                isCompanionsEnabled);

        //ray Render Estimated Arrival Time section.
        TripBookingStatus bookingStatus = booking.getStatus();
        // Arrival time can be viewed and changed only for CONFIRMED and PENDING_CONFIRMATION; the
        // listed closed statuses hide the section, and any other status leaves its visibility as
        // it was.
        switch (bookingStatus){
            case CONFIRMED:
            case PENDING_CONFIRMATION:
                vgEstimatedArrivalTime.setVisibility(View.VISIBLE);
                vEstimatedArrivalTime.registerCallbackListener(()->{
                    presenter.onChangeEstimatedArrivalTimeSelected();
                });
                vEstimatedArrivalTime.render(booking.getStrEstimatedArrivalTime());
                break;
            case CANCELED:
            case CHECKED_IN:
            case CHECKED_OUT:
            case NO_SHOW:
            case NONE:
                vgEstimatedArrivalTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Scrolls back to the top so that re-rendering after a reload starts at the top of the
        // content.
        vContent.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void showDetailsForUnassignedRoomType(TripBooking booking, boolean isCompanionsEnabled) {
        vLoader.setVisibility(View.GONE);
        vContent.setVisibility(View.VISIBLE);
        vMessage.setVisibility(View.GONE);

        // No callback listener is passed to the access view when only a room type is known, unlike
        // the assigned-room case.
        vAccess.render(booking, false);
        vState.render(booking, false, this);
        vRoomPhoto.render(booking, false);
        vRoomInfo.render(booking, false);

        // Companions are hidden when no room is assigned, so the null list is never rendered.
        renderCompanions(false, null, isCompanionsEnabled);

        //ray Render Estimated Arrival Time section.
        TripBookingStatus bookingStatus = booking.getStatus();
        switch (bookingStatus){
            case CONFIRMED:
            case PENDING_CONFIRMATION:
                vgEstimatedArrivalTime.setVisibility(View.VISIBLE);
                vEstimatedArrivalTime.registerCallbackListener(()->{
                    presenter.onChangeEstimatedArrivalTimeSelected();
                });
                vEstimatedArrivalTime.render(booking.getStrEstimatedArrivalTime());
                break;
            case CANCELED:
            case CHECKED_IN:
            case CHECKED_OUT:
            case NO_SHOW:
            case NONE:
                vgEstimatedArrivalTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        vContent.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void openBalance(String roomBookingRequestId, String roomTypeId, String roomId) {
        Intent intent = new Intent(getBaseContext(), TripBookingBalanceActivity.class);
        // The first two keys hold the same strings as ARG_ROOM_BOOKING_REQUEST_ID and
        // ARG_ROOM_TYPE_ID, passed here as literals.
        intent.putExtra("arg_room_booking_request_id", roomBookingRequestId);
        intent.putExtra("arg_room_type_id", roomTypeId);
        intent.putExtra("arg_room_id", roomId);
        startActivity(intent);
    }

    @Override
    public void openCompanions(String roomBookingId, ArrayList<TripBookingTenant> arrayTenant) {
        Intent intent = new Intent(getBaseContext(), TripBookingCompanionsActivity.class);
        intent.putExtra("arg_room_booking_id", roomBookingId);
        intent.putParcelableArrayListExtra("arg_list_tenants", arrayTenant);
        // Started for a result so that changes made to the companions come back through
        // RC_COMPANIONS.
        startActivityForResult(intent, RC_COMPANIONS);
    }

    @Override
    public void showEstimatedTimeSelector(int hourOfDay, int minute){
        // The presenter is told only when the picked time differs from the initial one. Example:
        // opening at 14:30 and confirming 14:30 sends nothing, while choosing 15:00 sends (15, 0).
        TimePickerDialog.OnTimeSetListener onTimeSetListener = (view, hourOfDay1, minute1) -> {
            if( hourOfDay != hourOfDay1 || minute != minute1 ){
                presenter.onEstimatedArrivalTimeChanged(hourOfDay1, minute1);
            }
        };

        // The last argument puts the picker in 24-hour mode.
        TimePickerDialog dialog = new TimePickerDialog(this, R.style.DatePickerTheme, onTimeSetListener, hourOfDay, minute, true);
        dialog.show();
    }

    @Override
    public void onEstimatedTimeChangeResult(boolean isSuccess){
        int msgId = isSuccess ? R.string.time_set_successfully : R.string.unable_to_set_time;
        Toast.makeText(getBaseContext(), msgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openIoTControls(String roomId) {
        Intent intent = new Intent(this, IoTControlsActivity.class);
        intent.putExtra("arg_room_id", roomId);
        startActivity(intent);
    }

    @Override
    public void openDocumentSubmissionView() {
        Intent intent = new Intent(getApplicationContext(), TripBookingSubmitDocumentActivity.class);
        // Started for a result so that an updated document comes back through RC_DOCUMENT.
        startActivityForResult(intent, RC_DOCUMENT);
    }

    @Override
    public void openCardAdditionView() {
        Intent intent = new Intent(this, CreditCardActivity.class);
        intent.putExtra("isPayment", false);
        startActivity(intent);
    }

    @Override
    public void showChangeTripStatusInProgress(boolean isCheckIn) {
        showProgressDialog(isCheckIn ? R.string.checkin_you_in : R.string.checkin_you_out);
    }

    @Override
    public void showChangeTripStatusConfirmation(boolean isCheckIn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(isCheckIn ? R.string.check_in : R.string.check_out);
        builder.setMessage(isCheckIn ? R.string.are_you_ready_for_you_trip : R.string.trip__booking_checkout_confirmation_message);
        // Only the positive button proceeds with the status change; cancelling just closes the
        // dialog.
        builder.setPositiveButton(R.string.proceed, (dialog, which) -> presenter.onChangeStatusConfirmed(isCheckIn));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> { /* nothing to do */ });
        builder.show();
    }

    @Override
    public void showChangeTripStatusSuccess(boolean isCheckIn) {
        // Closes the progress dialog opened by showChangeTripStatusInProgress before showing the
        // result toast.
        hideProgressDialog();

        Toast.makeText(
                getBaseContext(),
                isCheckIn ? R.string.trip__booking_checkin_success : R.string.trip__booking_checkout_success,
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void showChangeTripStatusError(boolean isCheckIn, String errorMessage) {
        hideProgressDialog();

        // A null server message falls back to the generic check-in or check-out error text; any
        // other message is shown as given.
        Toast.makeText(
                getBaseContext(),
                errorMessage == null ? getString(isCheckIn ? R.string.trip__booking_checkin_error : R.string.trip__booking_checkout_error) : errorMessage,
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void informParentOfChangesApplied(boolean done) {
        // RESULT_OK is set every time, so the calling screen can see that something changed even
        // if this screen stays open; it closes only when done is true.
        setResult(RESULT_OK);
        if (done) {
            finish();
        }
    }

    //ray (INTERFACES IMPLEMENTATION)
    /**************************************************************************************************************/

    @Override
    public void onControlIoTSelected() {
        presenter.onControlIoTSelected();
    }

    @Override
    public void onDocumentSelected() {
        presenter.onDocumentSelected();
    }

    @Override
    public void onCardSelected() {
        presenter.onCardSelected();
    }

    @Override
    public void onCheckinSelected() {
        // Check-in and check-out share one presenter entry point, with true meaning check-in.
        presenter.onChangeStatusSelected(true);
    }

    @Override
    public void onCheckoutSelected() {
        presenter.onChangeStatusSelected(false);
    }
}
