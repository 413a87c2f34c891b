/*
 * Implements the IoT data calls by creating a fresh request object for each call. Each call wraps
 * the request's RxJava stream so the network work subscribes on the io scheduler and results
 * arrive on the Android main thread. Polling repeats the per-room fetch on a timer, so its
 * responses reach subscribers the same way.
 */
package mobi.ixtevan.raylibrary.features.iot;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceState;
import mobi.ixtevan.raylibrary.data.api.requests.iot.GetIoTDevicesApiRequest;
import mobi.ixtevan.raylibrary.data.api.requests.iot.PostIoTDeviceControlsApiRequest;
import mobi.ixtevan.raylibrary.data.api.requests.iot.TempIoTLoginApiRequest;
import mobi.ixtevan.raylibrary.data.api.requests.trip_bookings.GetTripBookingsApiAccess;
import mobi.ixtevan.raylibrary.data.api.responses.ApiResponse;

public class IoTControlsInteractor implements IoTControlsContract.Interactor {

    @Override
    public Single<ApiResponse> tempLogin() {
        TempIoTLoginApiRequest tempIoTLoginApiRequest = new TempIoTLoginApiRequest();
        // Nothing runs until the returned Single is subscribed; the schedulers take effect only at
        // that point.
        Single<ApiResponse> singleLoginResponse = tempIoTLoginApiRequest.loginRoot();
        return singleLoginResponse
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> getAvailableDevices(String token) {
        GetIoTDevicesApiRequest getIoTDevicesApiRequest = new GetIoTDevicesApiRequest();
        Single<ApiResponse> singleAvailableDevices = getIoTDevicesApiRequest.getAvailableDevices(token);
        return singleAvailableDevices
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> getDevicesPerRoom(String token, String roomId) {
        GetIoTDevicesApiRequest getIoTDevicesApiRequest = new GetIoTDevicesApiRequest();
        Single<ApiResponse> singleAvailableDevices = getIoTDevicesApiRequest.getDevicesPerRoom(token, roomId);
        return singleAvailableDevices
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ApiResponse> pollAvailableDevices(String token, String roomId, long pollingPeriodSeconds) {
        // interval starts with zero delay, so the first fetch happens at once and later ones every
        // pollingPeriodSeconds; with a period of 30, ticks fall at 0, 30 and 60 seconds.
        return Observable
                .interval(0, pollingPeriodSeconds, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(aLong -> getDevicesPerRoom(token, roomId).toObservable()
                        .takeUntil(Observable.timer(pollingPeriodSeconds, TimeUnit.SECONDS)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> updateDeviceState(String token, String deviceMacAddress, IoTDeviceState iotDeviceState) {
        PostIoTDeviceControlsApiRequest postDeviceControlsApiRequest = new PostIoTDeviceControlsApiRequest();
        Single<ApiResponse> singleUpdateResponse = postDeviceControlsApiRequest.updateDeviceState(token, deviceMacAddress, iotDeviceState);
        return singleUpdateResponse
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ApiResponse> getUserCurrentBookings(String token) {
        GetTripBookingsApiAccess getTripBookingsApiAccess = new GetTripBookingsApiAccess();
        Single<ApiResponse> getCurrentBookingsResponse = getTripBookingsApiAccess.getCurrentBookings(token);
        return getCurrentBookingsResponse
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
