/*
 * Drives a room-controls screen for IoT devices. It logs in for a token, loads the user's current
 * bookings, picks a room, then loads that room's devices and sorts them into environmental,
 * actionable and status lists, which the view reads by count and position. Each step is a callback
 * chain: a request starts only when the previous one succeeds, and every request after login
 * passes the stored token. User actions build a new device state and send it; on success, the
 * state is written into the actionable list so the view can redraw that row. onViewAttached must
 * run before onViewStarted, since every step calls the view.
 */
package mobi.ixtevan.raylibrary.features.iot;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.RayApiPresenter;
import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceCurtainControllerState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceHVACControllerState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceLightSwitchState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDevicePlugState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls.IoTHVACFanSpeed;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls.IoTHVACMode;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.responses.iot.GetIoTDevicesApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.iot.TempIoTLoginApiResponse;
import mobi.ixtevan.raylibrary.data.api.responses.trip_bookings.GetTripBookingsApiResponse;
import mobi.ixtevan.raylibrary.object.User;
import mobi.ixtevan.raylibrary.utils.S;

public class IoTControlsPresenter extends RayApiPresenter implements IoTControlsContract.Presenter {

    private IoTControlsContract.View view;

    private final IoTControlsContract.Interactor interactor;
    /**
     * Set only by a successful temporary login and cleared on reload; every later interactor call
     * receives it.
     */
    private String token;

    /**
     * The three device lists are refilled by processProcessDevices on each room load and read by
     * the view through the count and At getters.
     */
    private final ArrayList<IoTDevice> arrayEnvironmentalDevices = new ArrayList<>();
    private final ArrayList<IoTDevice> arrayActionableDevices = new ArrayList<>();
    private final ArrayList<IoTDevice> arrayStatusDevices = new ArrayList<>();

    /**
     * Replaced by the list from the bookings response, so later clear() calls act on that list.
     */
    private ArrayList<TripBooking> arrayTripBookings = new ArrayList<>();

    /**
     * Index into arrayTripBookings for the room shown; -1 means no room is chosen yet, which
     * fetchRoomDevices treats as an error.
     */
    private int positionCurrentRoom = -1;
    /**
     * When set, getInitialRoomPosition opens the booking with this room id instead of the first
     * one.
     */
    private String preselectedRoomId = null;

    /**
     * Not final because onReloadSelected swaps in a new container after disposing the old one.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    IoTControlsPresenter(IoTControlsContract.Interactor interactor) {
        this.interactor = interactor;
    }

    /* onViewAttached() overrides */

    @Override
    public void onViewAttached(IoTControlsContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Like the variant above, but also remembers a room to open first once bookings arrive.
     */
    @Override
    public void onViewAttached(IoTControlsContract.View view, String preselectedRoomId) {
        this.view = view;
        this.preselectedRoomId = preselectedRoomId;
        this.view.setPresenter(this);
    }

    /* Presenter lifecycle overrides */

    @Override
    public void onViewStarted() {
        // Resets the room label before the chain starts; login then triggers the bookings and
        // devices loads in turn.
        view.showDefaultRoomSelector();
        tempLogin();
    }

    @Override
    public void onViewStopped() {
        // Cancels pending requests so no callback reaches the view after it stops.
        compositeDisposable.dispose();
    }

    @Override
    public void onReloadSelected() {
        view.showDefaultRoomSelector();
        // A disposed CompositeDisposable disposes anything added to it later, so reload needs a
        // fresh container before logging in again.
        compositeDisposable.dispose();
        compositeDisposable = new CompositeDisposable();

        // Drops bookings, devices and token so the whole chain reruns from login.
        clearDevicesData(true);
        token = null;
        positionCurrentRoom = -1;
        tempLogin();
    }

    /* IoTControlsContract.Presenter overrides */

    // ROOM SELECTOR //

    @Override
    public void onRoomSelectorSelected() {
        // With a single booking there is nothing to switch to, so options appear only for two or
        // more, matching the clickable flag set in updateRoomSelector.
        if(arrayTripBookings.size() > 1) {
            this.view.showRoomSelectorOptions(arrayTripBookings);
        }
    }

    @Override
    public void onRoomSelected(String roomId) {
        // Makes the booking with this room id current, relabels the selector and reloads devices;
        // an id with no matching booking changes nothing.
        for(int i=0; i<arrayTripBookings.size(); i++) {
            if(arrayTripBookings.get(i).getRoomId().equals(roomId)) {
                positionCurrentRoom = i;
                updateRoomSelector();
                fetchRoomDevices();
            }
        }
    }

    // ENVIRONMENTAL DEVICES //

    @Override
    public int getEnvironmentalDevicesCount() {
        return arrayEnvironmentalDevices.size();
    }

    @Override
    public IoTDevice getEnvironmentalDevicesAt(int position) {
        // Returns null instead of throwing for positions past the end; with 3 devices, position 3
        // gives null.
        return position >= arrayEnvironmentalDevices.size()
                ? null
                : arrayEnvironmentalDevices.get(position);
    }

    // ACTIONABLE DEVICES //

    @Override
    public int getActionableDevicesCount() {
        return arrayActionableDevices.size();
    }

    @Override
    public IoTDevice getActionableDevicesAt(int position) {
        return position >= arrayActionableDevices.size()
                ? null
                : arrayActionableDevices.get(position);
    }

    @Override
    public void onActionableDeviceSelected(IoTDevice deviceSelected) {
        // Only users whose stored email passes canControlDevices get any response to a tap.
        if(!canControlDevices()) {
            return;
        }

        IoTDeviceState newState = IoTDeviceState.create(deviceSelected);
        // A null from the factory means no state could be built for this device, so the tap is
        // ignored.
        if (newState == null) return;

        switch (deviceSelected.getType()) {
            // Plugs and light switches toggle and send at once; curtains and HVAC open controls
            // whose results return through onCurtainControlsChanged and onHVACStateChanged.
            case PLUG:
                ((IoTDevicePlugState) newState).toggleSwitch();
                requestDeviceStateUpdate(deviceSelected, newState);
                break;
            case LIGHT_SWITCH:
                ((IoTDeviceLightSwitchState) newState).toggleSwitch();
                requestDeviceStateUpdate(deviceSelected, newState);
                break;
            case CURTAIN_CONTROLLER:
                view.showCurtainControls(deviceSelected);
                break;
            case HVAC_CONTROLLER:
                view.showHVACControls(deviceSelected);
                break;
            default:
                break;
        }
    }

    // STATUS DEVICES //

    @Override
    public int getStatusDevicesCount() {
        return arrayStatusDevices.size();
    }

    @Override
    public IoTDevice getStatusDevicesAt(int position) {
        return position >= arrayStatusDevices.size()
                ? null
                : arrayStatusDevices.get(position);
    }

    // CONTROLS LISTENERS //

    @Override
    public void onCurtainControlsChanged(IoTDevice device, int newPercentage) {
        IoTDeviceCurtainControllerState currentState = (IoTDeviceCurtainControllerState) device.getLastState();
        // Skips the request when the value did not change, e.g. a slider moved from 40 and
        // released back at 40.
        if(currentState.getPercentage() == newPercentage) return;

        IoTDeviceCurtainControllerState newState = (IoTDeviceCurtainControllerState) IoTDeviceState.create(device);
        if (newState == null) return;
        newState.setPercentage(newPercentage);
        requestDeviceStateUpdate(device, newState);
    }

    @Override
    public void onHVACStateChanged(IoTDevice device, boolean newSwitchOn, IoTHVACMode newMode, IoTHVACFanSpeed newFanSpeed, double newTargetTemperature) {
        IoTDeviceHVACControllerState newState = (IoTDeviceHVACControllerState) IoTDeviceState.create(device);
        if (newState == null) return;

        // All four HVAC values are set from the controls, changed or not, and sent as one update.
        newState.setSwitchOn(newSwitchOn);
        newState.setMode(newMode);
        newState.setFanSpeed(newFanSpeed);
        newState.setTargetTemperature(newTargetTemperature);

        requestDeviceStateUpdate(device, newState);
    }

    /* Internal */

    // LOGIC //

    private void tempLogin() {
        view.showContentLoading();
        compositeDisposable.add(interactor.tempLogin().subscribe((apiResponse, apiError) -> {
            // The callback receives either a response or an error; on error the chain stops with
            // the error screen.
            if (apiError != null) {
                view.showContentError();
                return;
            }

            TempIoTLoginApiResponse loginApiResponse = (TempIoTLoginApiResponse) apiResponse;
            // Stored before bookings are fetched, since that call and every later one need it.
            token = loginApiResponse.getToken();

            fetchCurrentBookings();
        }));
    }

    // ROOM BOOKINGS //

    private void fetchCurrentBookings() {
        view.showContentLoading();
        // Clears bookings too, so rooms from an earlier load do not remain if this request fails.
        clearDevicesData(true);

        compositeDisposable.add(interactor.getUserCurrentBookings(token).subscribe((apiResponse, apiError) -> {
            if (apiError != null) {
                view.showContentError();
                return;
            }

            processCurrentBookings((GetTripBookingsApiResponse) apiResponse);
        }));
    }

    private void processCurrentBookings(GetTripBookingsApiResponse apiResponse) {
        arrayTripBookings.clear();

        // A missing response, missing list or empty list all end at the empty screen without
        // touching positionCurrentRoom.
        if (apiResponse == null
                || apiResponse.getArrayBookings() == null
                || apiResponse.getArrayBookings().isEmpty()) {
            view.showEmpty();
            return;
        }

        arrayTripBookings = apiResponse.getArrayBookings();
        // Chooses the preselected room if a booking has it, otherwise the first booking.
        positionCurrentRoom = getInitialRoomPosition();
        updateRoomSelector();
        fetchRoomDevices();
    }

    // ROOM DEVICES //

    private void fetchRoomDevices() {
        // Keeps the bookings and drops only the previous room's devices, so the room selector
        // still works while loading.
        clearDevicesData(false);
        view.showContentLoading();

        // Guards the index before use, e.g. -1 when no room has been chosen.
        if(positionCurrentRoom < 0
                || positionCurrentRoom >= arrayTripBookings.size()) {
            view.showContentError();
            return;
        }
        TripBooking currentBooking = arrayTripBookings.get(positionCurrentRoom);
        String roomId = currentBooking.getRoomId();
        compositeDisposable.add(interactor.getDevicesPerRoom(token, roomId).subscribe((apiResponse, apiError) -> {
            if (apiError != null) {
                view.showContentError();
                return;
            }

            GetIoTDevicesApiResponse getDevicesApiResponse = (GetIoTDevicesApiResponse) apiResponse;
            processProcessDevices(getDevicesApiResponse);
        }));
    }

    private void processProcessDevices(GetIoTDevicesApiResponse apiResponse) {
        // A missing device list shows the general empty screen, while an empty list shows the
        // room-specific no-devices screen.
        if (apiResponse == null
                || apiResponse.getArrayDevices() == null) {
            view.showEmpty();
            return;
        }
        ArrayList<IoTDevice> arrayDevices = apiResponse.getArrayDevices();
        if(arrayDevices.isEmpty()) {
            view.showNoRoomDevices();
            return;
        }

        arrayEnvironmentalDevices.clear();
        arrayActionableDevices.clear();
        arrayStatusDevices.clear();

        for(IoTDevice device : arrayDevices) {
            switch (device.getType()) {
                case ENVIRONMENTAL_SENSOR:
                    arrayEnvironmentalDevices.add(device);
                    break;
                case PLUG:
                case LIGHT_SWITCH:
                case CURTAIN_CONTROLLER:
                case HVAC_CONTROLLER:
                    // Controllable devices are listed only while their last state reports online.
                    // Environmental and door/window sensors are kept regardless, and other types
                    // are ignored.
                    if(device.getLastState().isOnline()) {
                        arrayActionableDevices.add(device);
                    }
                    break;
                case DOOR_WINDOW_SENSOR:
                    arrayStatusDevices.add(device);
                    break;
                default:
                    break;
            }
        }

        view.showRoomDevices();
    }

    // UPDATE DEVICE STATE //

    private void requestDeviceStateUpdate(IoTDevice device, IoTDeviceState newState) {
        // On success the change is applied locally by processDeviceStateChange; on failure the
        // view gets the device and the error message.
        view.showUpdateStateLoading();
        compositeDisposable.add(interactor.updateDeviceState(token, device.getId(), newState).subscribe((apiResponse, apiError) -> {
            if (apiResponse == null || apiError != null) {
                String errorMsg = apiError.getMessage();
                view.showUpdateStateError(device, errorMsg);
                return;
            }

            processDeviceStateChange(device, newState);
        }));
    }

    private void processDeviceStateChange(IoTDevice device, IoTDeviceState newState) {
        // We just show the updated state without waiting for the backend to update its layer
        int positionActionable = getActionableDevicePosition(device.getId());
        if(positionActionable >= 0) {
            IoTDevice updatedDevice = arrayActionableDevices.get(positionActionable);
            updatedDevice.setLastState(newState);
            // Keeps the same position so the view can redraw just that row.
            arrayActionableDevices.set(positionActionable, updatedDevice);
            view.showUpdatedState(positionActionable, updatedDevice);
        } else {
            view.showUpdateStateError(device, "");
        }
    }

    // AUX //

    private void clearDevicesData(boolean clearBookings) {
        arrayEnvironmentalDevices.clear();
        arrayActionableDevices.clear();
        arrayStatusDevices.clear();
        // Room switches pass false so the booking list survives; the bookings load and reload
        // paths pass true.
        if(clearBookings) {
            arrayTripBookings.clear();
        }
    }

    private int getInitialRoomPosition() {
        if(arrayTripBookings.isEmpty()) {
            return -1;
        }

        // A null or empty preselection skips the search and returns 0. An id with no match also
        // falls back to 0, while bookings for rooms A and B with B preselected give 1.
        if(preselectedRoomId != null
                && !preselectedRoomId.isEmpty()) {
            for(int i=0; i<arrayTripBookings.size(); i++) {
                TripBooking booking = arrayTripBookings.get(i);
                String bookingRoomId = booking.getRoomId();
                if(bookingRoomId != null
                        && bookingRoomId.equals(preselectedRoomId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the first index whose id matches, or -1 when none does.
     */
    private int getActionableDevicePosition(String deviceId) {
        for (int i = 0; i< arrayActionableDevices.size(); i++) {
            if(arrayActionableDevices.get(i).getId().equals(deviceId)) {
                return i;
            }
        }
        return -1;
    }

    private void updateRoomSelector() {
        // positionCurrentRoom must already be a valid index; both callers set it just before
        // calling.
        String roomName = arrayTripBookings.get(positionCurrentRoom).getRoomName();
        // The selector is tappable only when there are at least two bookings to switch between.
        boolean roomSelectorClickable = arrayTripBookings.size() > 1;
        this.view.updateRoomSelector(roomName, roomSelectorClickable);
    }

    private boolean canControlDevices() {
        // Reads the stored user profile; a missing profile or email denies control.
        User user = S.prefs.getUserProfile();
        if(user == null) {
            return false;
        }
        String userEmail = user.getEmail();
        if(userEmail == null) {
            return false;
        }
        // Exact, case-sensitive comparison against four fixed email values; any other user cannot
        // toggle devices or open their controls.
        return userEmail.equals("operator.one@controls.example")
                || userEmail.equals("operator.two@controls.example")
                || userEmail.equals("operator.three@controls.example")
                || userEmail.equals("contact@controls.example");
    }
}
