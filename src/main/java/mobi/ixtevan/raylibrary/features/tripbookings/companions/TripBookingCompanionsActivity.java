/*
 * Shows the guests attached to one room booking and lets the user add or remove them. GUI reads
 * the booking id and an optional tenant list from the launching intent. It then builds a
 * presenter, which registers itself here through setPresenter and chooses one of three states to
 * show: an error message, an empty message or the list. Taps on the toolbar button, the empty
 * message and the dialogs go to the presenter, which calls back into the show and dialog methods
 * below. A successful change marks the result as OK for the caller.
 */
package mobi.ixtevan.raylibrary.features.tripbookings.companions;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseActivity;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBookingTenant;
import mobi.ixtevan.raylibrary.features.tripbookings.companions.listing.TripBookingCompanionsListAdapter;
import mobi.ixtevan.raylibrary.features.tripbookings.custom_dialogs.TripBookingNewCompanionDialog;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class TripBookingCompanionsActivity extends RayBaseActivity implements TripBookingCompanionsContract.View {

    /**
     * Intent extra keys. The booking id must be present for the screen to load, while the tenant
     * list may be absent.
     */
    public static final String ARG_ROOM_BOOKING_ID = "arg_room_booking_id";
    public static final String ARG_LIST_TENANTS = "arg_list_tenants";

    private TextView vMessage;
    private RecyclerView rvContent;

    private TripBookingNewCompanionDialog dialogAddition;

    private TripBookingCompanionsContract.Presenter presenter;

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.room_guests),
                RayToolbar.Type.SUB, true);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_trip_booking_companions;
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);

        initViews();

        // The add button is wired before any presenter exists, so its handler checks for null and
        // does nothing on the error path.
        setupMenu();

        Bundle bunExtras = getIntent().getExtras();
        // Only a missing id key counts as an error here. A key that is present but holds null
        // still reaches the presenter, which then shows the content error itself.
        if (bunExtras == null
                || !bunExtras.containsKey(ARG_ROOM_BOOKING_ID)) {
            showContentError();

        } else {
            String strRoomBookingId = bunExtras.getString(ARG_ROOM_BOOKING_ID);

            // An absent list key gives null here, and the presenter replaces null with an empty
            // list.
            ArrayList<TripBookingTenant> arrayTenants
                    = bunExtras.getParcelableArrayList(ARG_LIST_TENANTS);

            initPresenter(strRoomBookingId, arrayTenants);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is never created when the screen opens without a booking id
        if (this.presenter != null) {
            this.presenter.onViewStopped();
        }
    }

    //region Initialisations

    private void initViews() {
        vMessage = (TextView) findViewById(R.id.vMessage);
        rvContent
                = (RecyclerView) findViewById(R.id.rvContent);

        // Companions are laid out as a vertical, non-reversed list.
        LinearLayoutManager llLayoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        this.rvContent.setLayoutManager(llLayoutManager);
    }

    private void setupMenu() {
        this.toolbar.setRightText(getResources().getColor(R.color.white),
                getString(R.string.add), false,
                view -> {
                    if (this.presenter != null) {
                        this.presenter.onAddNewCompanionSelected();
                    }
                });
    }

    private void initPresenter(String strRoomBookingId,
                               ArrayList<TripBookingTenant> arrayTenants) {

        TripBookingCompanionsPresenter tripBookingCompanionsPresenter
                = new TripBookingCompanionsPresenter(
                new TripBookingCompanionsInteractor(),
                strRoomBookingId,
                arrayTenants);
        // The presenter is not stored here: onViewAttached calls back setPresenter, which is how
        // this activity gets its reference. Attaching must come before starting, so the view is
        // known when onViewStarted picks a state.
        tripBookingCompanionsPresenter.onViewAttached(this);
        tripBookingCompanionsPresenter.onViewStarted();
    }
    //endregion

    //region Interface implementations

    @Override
    public void setPresenter(TripBookingCompanionsContract.Presenter _presenter) {
        this.presenter = _presenter;
    }

    @Override
    public void showEmptyList() {
        this.rvContent.setVisibility(View.GONE);
        this.vMessage.setVisibility(View.VISIBLE);
        this.vMessage.setText(R.string.trip__booking_companions_list_empty);
        // Tapping the empty-state message opens the addition dialog, the same as the toolbar
        // button does.
        this.vMessage.setOnClickListener(v -> this.presenter.onAddNewCompanionSelected());
    }

    @Override
    public void showContentError() {
        this.rvContent.setVisibility(View.GONE);
        this.vMessage.setVisibility(View.VISIBLE);
        this.vMessage.setText(R.string.content_error);
    }

    @Override
    public void showContent() {
        this.rvContent.setVisibility(View.VISIBLE);
        this.vMessage.setVisibility(View.GONE);

        // A fresh adapter is built on each call, so the list is rebuilt after every add or remove.
        // The adapter is given the presenter, which holds the tenant list.
        TripBookingCompanionsListAdapter tbcGridAdapter
                = new TripBookingCompanionsListAdapter(this.getBaseContext(), this.presenter);
        this.rvContent.setAdapter(tbcGridAdapter);
    }

    @Override
    public void showOperationInProgress() {
        super.showProgressDialog(R.string.operation_in_progress);
    }

    @Override
    public void clearOperationInProgress() {
        super.hideProgressDialog();
    }

    @Override
    public void openCompanionAdditionScreen() {
        // A new dialog is created each time it opens. The entered email goes to the presenter,
        // which runs the login and then the addition request.
        this.dialogAddition
            = new TripBookingNewCompanionDialog(this);

        this.dialogAddition.registerCallbackListener(
                email -> this.presenter.onAddNewCompanionRequested(email));

        // Clearing the field on dismissal lets closeCompanionAdditionScreen skip a dialog that is
        // already gone.
        this.dialogAddition.setOnDismissListener(
                dialog -> dialogAddition = null);

        this.dialogAddition.show();
    }

    @Override
    public void closeCompanionAdditionScreen() {
        // Called after a successful add. The null and showing checks make this a no-op if the user
        // has already dismissed the dialog.
        if (this.dialogAddition != null
                && this.dialogAddition.isShowing()) {
            this.dialogAddition.dismiss();
        }
    }

    @Override
    public void showCompanionRemovalConfirmation(String strEmail) {
        AlertDialog.Builder builder
                = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.remove_guest);
        builder.setMessage(getString(R.string.are_you_sure_you_want_to_remove_v1, strEmail));

        // Confirming sends the displayed email to the presenter, which starts the login and
        // removal chain. Cancel only closes the dialog.
        builder.setPositiveButton(R.string.remove, (dialog, which)
                -> this.presenter.onRemoveCompanionConfirmed(strEmail));

        builder.setNegativeButton(R.string.cancel, (dialog, which)
                -> {});
        builder.show();
    }

    @Override
    public void displayOperationResultMessage(boolean isSuccess,
                                              String strMesage) {
        // The server message wins when it has text; otherwise a generic string is used. For
        // example, isSuccess false with a null or empty message shows the failed string.
        String strDisplayMessage
                = strMesage == null || strMesage.isEmpty()
                        ? getString(isSuccess
                            ? R.string.success
                            : R.string.failed)
                        : strMesage;
        Toast.makeText(getBaseContext(), strDisplayMessage,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultFlagOnFinish() {
        // Set on each successful add or remove, so the caller can tell that the guest list
        // changed.
        setResult(RESULT_OK);
    }
    //endregion
}
