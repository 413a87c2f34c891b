/*
 * Shows the devices of one room as a page-snapping horizontal strip of environmental readings and
 * a three-column grid of controllable devices, plus a sensors button that opens a status dialog.
 * It switches between loading, message and content states when the presenter asks. The arguments
 * give the room id and the back-arrow flag; GUI builds the views and then the presenter, and
 * onDestroyView stops the presenter again. Adapters and dialogs get the presenter to read data
 * from, while the curtain and HVAC dialogs send user changes back to it and are refreshed with
 * each update result.
 */
package mobi.ixtevan.raylibrary.features.iot;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.base.RayBaseFragment;
import mobi.ixtevan.raylibrary.customviews.LoaderView;
import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.features.iot.custom_dialogs.IoTCurtainControlsDialog;
import mobi.ixtevan.raylibrary.features.iot.custom_dialogs.IoTHVACControlsDialog;
import mobi.ixtevan.raylibrary.features.iot.custom_dialogs.IoTSensorsStatusDialog;
import mobi.ixtevan.raylibrary.features.iot.custom_views.IoTRoomSelectorView;
import mobi.ixtevan.raylibrary.features.iot.devices_listing.IoTActionableDevicesAdapter;
import mobi.ixtevan.raylibrary.features.iot.devices_listing.IoTEnvironmentalDevicesAdapter;
import mobi.ixtevan.raylibrary.features.iot.devices_listing.SpacesItemDecoration;
import mobi.ixtevan.raylibrary.utils.ToolbarConfig;
import mobi.ixtevan.raylibrary.view.RayToolbar;

public class IoTControlsFragment extends RayBaseFragment implements IoTControlsContract.View {

    private static final String ARG_ROOM_ID = "arg_room_id";
    private static final String ARG_BACK_ENABLED = "arg_back_enabled";

    /**
     * Stays null when the arguments carry no room id, which selects the one-argument attach in
     * initPresenter.
     */
    private String roomId;
    private boolean enableBack = false;

    private View vContent;
    private LoaderView vLoader;
    private TextView vMessage;
    private RecyclerView rvEnvironmentalDevices;
    private RecyclerView rvActionableDevices;
    private View ivSensors;
    private IoTRoomSelectorView vRoomSelector;
    /**
     * Kept as a field, unlike the environmental adapter, so showUpdatedState can refresh a single
     * grid cell.
     */
    private IoTActionableDevicesAdapter adapter;

    /**
     * Set while a controls dialog is open and reset to null by its dismiss listener, so updates
     * that arrive later skip a closed dialog.
     */
    private IoTCurtainControlsDialog dialogCurtainControls;
    private IoTHVACControlsDialog dialogHVACControls;

    /**
     * Filled only through setPresenter, not by initPresenter itself.
     */
    private IoTControlsContract.Presenter presenter;

    /**
     * Stores the room id with putSerializable and leaves the back-arrow flag unset, so preGUI
     * reads the flag as false.
     */
    public static IoTControlsFragment newInstance(String roomId) {
        IoTControlsFragment fragment = new IoTControlsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ROOM_ID, roomId);
        fragment.setArguments(args);
        return fragment;
    }

    public static IoTControlsFragment newInstance(String roomId, boolean enableBackArrow) {
        IoTControlsFragment fragment = new IoTControlsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_ID, roomId);
        args.putBoolean(ARG_BACK_ENABLED, enableBackArrow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void preGUI(Bundle savedInstanceState) {
        super.preGUI(savedInstanceState);
        // Both values are read only when a room id key exists; otherwise roomId stays null and
        // enableBack keeps its false default.
        if (getArguments() != null && getArguments().containsKey(ARG_ROOM_ID)) {
            roomId = getArguments().getString(ARG_ROOM_ID);
            enableBack = getArguments().getBoolean(ARG_BACK_ENABLED);
        }
    }

    @Override
    public void GUI(Bundle savedInstanceState) {
        super.GUI(savedInstanceState);

        // The show methods the presenter calls all touch these views, so they are looked up before
        // the presenter is created.
        initViews();
        initPresenter(roomId);
        // Relies on setPresenter having run during the attach call in initPresenter, because the
        // local presenter there is not kept.
        presenter.onViewStarted();
    }

    @Override
    protected ToolbarConfig toolbarConfig() {
        return new ToolbarConfig(getString(R.string.iot), RayToolbar.Type.SUB, enableBack);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.fragment_iot_controls;
    }

    private void initPresenter(String roomId) {
        // Each fragment view gets a new presenter and a new interactor.
        IoTControlsPresenter presenter = new IoTControlsPresenter(new IoTControlsInteractor());
        if (roomId == null) {
            presenter.onViewAttached(this);
        } else {
            presenter.onViewAttached(this, roomId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the onViewStarted call in GUI, once per view lifetime.
        presenter.onViewStopped();
    }

    private void initViews() {
        vLoader = findViewById(R.id.vLoader);
        vMessage = findViewById(R.id.vMessage);
        vContent = findViewById(R.id.vContent);
        rvEnvironmentalDevices = findViewById(R.id.rvEnvironmentalDevices);
        rvActionableDevices = findViewById(R.id.rvActionableDevices);
        vRoomSelector = findViewById(R.id.vRoomSelector);
        ivSensors = findViewById(R.id.ivSensors);

        // The selector keeps its default look until the presenter supplies a room name.
        vRoomSelector.renderDefault();
        ivSensors.setOnClickListener((view -> displayStatusDevicesDialog()));

        // Three equal columns for the actionable devices, spaced by SpacesItemDecoration using the
        // xsmall padding dimension.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        int padding = getResources().getDimensionPixelSize(R.dimen.padding_xsmall);
        rvActionableDevices.setLayoutManager(gridLayoutManager);
        rvActionableDevices.addItemDecoration(new SpacesItemDecoration(padding));

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvEnvironmentalDevices.setLayoutManager(horizontalLayoutManager);

        // The snap helper settles the horizontal strip on one item at a time after a fling.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvEnvironmentalDevices);

    }

    @Override
    public void showDefaultRoomSelector() {
        vRoomSelector.renderDefault();
    }

    @Override
    public void updateRoomSelector(String roomName, boolean moreThanOneOption) {
        vRoomSelector.render(roomName, moreThanOneOption);
        // The click listener is installed only once a room is known; showDefaultRoomSelector
        // re-renders the selector but does not remove the listener.
        vRoomSelector.setOnClickListener(view -> presenter.onRoomSelectorSelected());
    }

    @Override
    public void showRoomSelectorOptions(ArrayList<TripBooking> tripBookings) {
        PopupMenu popUpMenu = new PopupMenu(getContext(), vRoomSelector);
        // Each menu item's id and order equal its index in tripBookings, and the click listener
        // uses that id to map back. With three bookings, the second item has id 1, so
        // tripBookings.get(1) supplies the room id passed to onRoomSelected.
        for (int i = 0; i < tripBookings.size(); i++) {
            TripBooking tripBooking = tripBookings.get(i);
            popUpMenu.getMenu().add(0, i, i, tripBooking.getRoomName());
        }

        popUpMenu.setOnMenuItemClickListener(menuItem -> {
            TripBooking selectedTripBooking = tripBookings.get(menuItem.getItemId());
            String roomId = selectedTripBooking.getRoomId();
            presenter.onRoomSelected(roomId);
            return true;
        });

        // Show the menu on a later pass of the message loop
        Handler handler = new Handler();
        // Handler() binds to the calling thread's looper, so show runs on that same thread.
        handler.post(popUpMenu::show);
    }

    private void displayEnvironmentalReadings() {
        // A new adapter is built on every showRoomDevices call and is given the presenter as its
        // data source.
        IoTEnvironmentalDevicesAdapter adapter = new IoTEnvironmentalDevicesAdapter(getContext(), presenter);
        rvEnvironmentalDevices.setAdapter(adapter);
    }

    private void displayActionableDevicesList() {
        adapter = new IoTActionableDevicesAdapter(getContext(), presenter);
        rvActionableDevices.setAdapter(adapter);
        // Resets the grid to the top, since the whole list is replaced.
        rvActionableDevices.scrollToPosition(0);
    }

    private void toggleStatusDevicesTriggerVisibility(boolean show) {
        ivSensors.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void displayStatusDevicesDialog() {
        // Dialogs need an attached activity, so the tap is ignored when the fragment is detached.
        if (getLifecycleActivity() == null) return;

        IoTSensorsStatusDialog iotSensorsStatusDialog = new IoTSensorsStatusDialog(getLifecycleActivity());
        // Devices are bound only once the dialog is showing, through the show listener.
        iotSensorsStatusDialog.setOnShowListener(dialog -> iotSensorsStatusDialog.setupDevices(presenter));
        iotSensorsStatusDialog.show();
    }

    @Override
    public void setPresenter(IoTControlsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmpty() {
        vLoader.setVisibility(View.GONE);
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        toggleStatusDevicesTriggerVisibility(false);
        vRoomSelector.renderDefault();
        vMessage.setText(R.string.iot__controls_no_rooms_available);
        // Clears any retry listener left by showContentError, so this message cannot trigger a
        // reload.
        vMessage.setOnClickListener(null);
    }

    @Override
    public void showContentLoading() {
        vLoader.setVisibility(View.VISIBLE);
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.GONE);
        toggleStatusDevicesTriggerVisibility(false);
    }

    @Override
    public void showContentError() {
        vLoader.setVisibility(View.GONE);
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        toggleStatusDevicesTriggerVisibility(false);
        // Only the error state makes the message tappable; a tap asks the presenter to reload.
        vMessage.setText(R.string.request_failed);
        vMessage.setOnClickListener(view ->
                presenter.onReloadSelected());
    }

    @Override
    public void showNoRoomDevices() {
        vLoader.setVisibility(View.GONE);
        vContent.setVisibility(View.GONE);
        vMessage.setVisibility(View.VISIBLE);
        toggleStatusDevicesTriggerVisibility(false);
        vMessage.setText(R.string.iot__controls_no_devices_available);
        vMessage.setOnClickListener(null);
    }

    @Override
    public void showRoomDevices() {
        vLoader.setVisibility(View.GONE);
        vContent.setVisibility(View.VISIBLE);
        vMessage.setVisibility(View.GONE);
        toggleStatusDevicesTriggerVisibility(true);
        // Both adapters are recreated here, so each time the room's devices are shown the lists
        // are rebuilt from the presenter.
        displayEnvironmentalReadings();
        displayActionableDevicesList();
    }

    @Override
    public void showUpdateStateLoading() {
        toggleControlsDialogLoading(true);
    }

    @Override
    public void showUpdatedState(int devicePosition, IoTDevice device) {
        toggleControlsDialogLoading(false);
        IoTDevice.Type type = device.getType();
        // Only the curtain dialog is re-bound with the returned device; an open HVAC dialog keeps
        // the values the user chose.
        switch (type) {
            case HVAC_CONTROLLER:
                break;
            case CURTAIN_CONTROLLER:
                if (dialogCurtainControls != null && dialogCurtainControls.isShowing()) {
                    dialogCurtainControls.setupDevice(device);
                }
                break;
            default:
                break;
        }

        // devicePosition indexes the actionable grid, whose adapter is the field set in
        // displayActionableDevicesList.
        adapter.notifyItemChanged(devicePosition);
    }

    @Override
    public void showUpdateStateError(IoTDevice device, String message) {
        toggleControlsDialogLoading(false);
        IoTDevice.Type type = device.getType();
        // On failure both dialog kinds are re-bound with the device given here, so the open dialog
        // shows that device's state again.
        switch (type) {
            case HVAC_CONTROLLER:
                if (dialogHVACControls != null && dialogHVACControls.isShowing()) {
                    dialogHVACControls.setupDevice(device);
                }
                break;
            case CURTAIN_CONTROLLER:
                if (dialogCurtainControls != null && dialogCurtainControls.isShowing()) {
                    dialogCurtainControls.setupDevice(device);
                }
                break;
            default:
                break;
        }

        // A null message falls back to the fixed text ERROR.
        Toast.makeText(getContext(), (message == null) ? "ERROR" : message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCurtainControls(IoTDevice device) {
        if (getLifecycleActivity() == null) return;

        // A new dialog is made on each call and replaces any earlier reference.
        dialogCurtainControls = new IoTCurtainControlsDialog(getLifecycleActivity());
        dialogCurtainControls.setOnShowListener(dialog -> dialogCurtainControls.setupDevice(device));
        // Each curtain value from the dialog is forwarded together with the device that opened it.
        dialogCurtainControls.registerCallbackListener(curtainControlOpen -> presenter.onCurtainControlsChanged(device, curtainControlOpen));
        dialogCurtainControls.setOnDismissListener(dialog -> dialogCurtainControls = null);
        dialogCurtainControls.show();
    }

    @Override
    public void showHVACControls(IoTDevice device) {
        if (getLifecycleActivity() == null) return;

        dialogHVACControls = new IoTHVACControlsDialog(getLifecycleActivity());
        dialogHVACControls.setOnShowListener(dialog -> dialogHVACControls.setupDevice(device));
        // Every HVAC change sends the full set of on/off, mode, fan speed and temperature with the
        // device.
        dialogHVACControls.registerCallbackListener((enabled, mode, speed, temperature) -> presenter.onHVACStateChanged(device, enabled, mode, speed, temperature));
        dialogHVACControls.setOnDismissListener(dialog -> dialogHVACControls = null);
        dialogHVACControls.show();
    }

    private void toggleControlsDialogLoading(boolean loading) {
        // The curtain dialog is checked first, so if both were showing only it would get the
        // loading state.
        if (dialogCurtainControls != null && dialogCurtainControls.isShowing()) {
            dialogCurtainControls.setLoadingState(loading);
        } else if (dialogHVACControls != null && dialogHVACControls.isShowing()) {
            dialogHVACControls.setLoadingState(loading);
        }
    }

    @Override
    public String getGAName() {
        return "IoT Screen";
    }
}
