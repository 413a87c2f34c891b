/*
 * Groups the three roles of the IoT controls screen: a View that only switches display states and
 * opens dialogs, a Presenter that takes user actions and serves device lists to that view by count
 * and index, and an Interactor that returns RxJava streams of ApiResponse. The fragment implements
 * View and hands the presenter to its adapters and dialogs. Those adapters and dialogs page
 * through the status, environmental and actionable device groups with the count and getAt pairs.
 */
package mobi.ixtevan.raylibrary.features.iot;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

import mobi.ixtevan.raylibrary.base.BasePresenter;
import mobi.ixtevan.raylibrary.base.BaseView;
import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls.IoTHVACFanSpeed;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls.IoTHVACMode;
import mobi.ixtevan.raylibrary.data.api.model.trip_bookings.TripBooking;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class IoTControlsContract {

    public interface Presenter extends BasePresenter<View> {

        void onViewAttached(View view, String roomId);

        void onReloadSelected();

        void onRoomSelectorSelected();

        void onRoomSelected(String roomId);

        /**
         * Each count/getAt pair is read by a list adapter or dialog, so any position asked for
         * must stay below the matching count.
         */
        int getStatusDevicesCount();

        IoTDevice getStatusDevicesAt(int position);

        int getEnvironmentalDevicesCount();

        IoTDevice getEnvironmentalDevicesAt(int position);

        int getActionableDevicesCount();

        IoTDevice getActionableDevicesAt(int position);

        void onActionableDeviceSelected(IoTDevice device);

        void onCurtainControlsChanged(IoTDevice device, int curtainControlOpen);

        void onHVACStateChanged(IoTDevice device, boolean enabled, IoTHVACMode mode, IoTHVACFanSpeed fanSpeed, double temperature);
    }

    public interface View extends BaseView<Presenter> {

        void showContentLoading();

        void showEmpty();

        void showContentError();

        void showNoRoomDevices();

        void showRoomDevices();

        void showUpdateStateLoading();

        void showUpdatedState(int devicePosition, IoTDevice device);

        void showUpdateStateError(IoTDevice device, String message);

        void showCurtainControls(IoTDevice device);

        void showHVACControls(IoTDevice device);

        void showDefaultRoomSelector();

        void updateRoomSelector(String roomName, boolean moreThanOneOption);

        void showRoomSelectorOptions(ArrayList<TripBooking> tripBookings);
    }

    public interface Interactor {

        /**
         * Only tempLogin takes no token; every other call here takes the token string as its first
         * argument.
         */
        Single<ApiResponse> tempLogin();

        Single<ApiResponse> getAvailableDevices(String token);

        Single<ApiResponse> getDevicesPerRoom(String token, String roomId);

        /**
         * Unlike the one-shot Single calls, this keeps emitting device responses at the given
         * period until it is disposed.
         */
        Observable<ApiResponse> pollAvailableDevices(String token, String roomId, long pollingPeriodSeconds);

        Single<ApiResponse> updateDeviceState(String token, String deviceMacAddress, IoTDeviceState iotDeviceState);

        Single<ApiResponse> getUserCurrentBookings(String token);
    }
}
