/*
 * Fills a bottom sheet with one row per status device that the presenter lists. setupDevices
 * clears the container, inflates a row for each non-null device, and shows the empty label only
 * when no row was added. Each row's state text is a string resource id chosen by getStateText from
 * the device's last state.
 */
package mobi.ixtevan.raylibrary.features.iot.custom_dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceDoorWindowSensorState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceState;
import mobi.ixtevan.raylibrary.features.iot.IoTControlsContract;

/**
 * Bottom sheet listing the room's status sensors (doors and windows), one row each with the
 * sensor's name and whether it is open, closed or offline.
 */
public class IoTSensorsStatusDialog extends BottomSheetDialog {

    private final LinearLayout llSensors;
    private final TextView tvEmpty;

    public IoTSensorsStatusDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_iot_sensors_status);
        llSensors = findViewById(R.id.llSensors);
        tvEmpty = findViewById(R.id.tvEmpty);
    }

    /**
     * Rows are rebuilt from the presenter's status list on every call.
     */
    public void setupDevices(IoTControlsContract.Presenter presenter) {
        // Clearing first means repeated calls replace the rows instead of stacking duplicates.
        llSensors.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int count = presenter.getStatusDevicesCount();
        for (int i = 0; i < count; i++) {
            IoTDevice device = presenter.getStatusDevicesAt(i);
            // Null entries are skipped, so fewer rows than count can be added.
            if (device == null) continue;

            // Passing false only borrows the parent's layout params; addView below is what
            // attaches the row.
            View row = inflater.inflate(R.layout.item_iot_sensor_status, llSensors, false);
            ((TextView) row.findViewById(R.id.tvName)).setText(device.getName() == null ? "" : device.getName());
            ((TextView) row.findViewById(R.id.tvState)).setText(getStateText(device.getLastState()));
            llSensors.addView(row);
        }
        // Counts the rows actually added, not count, so a list holding only nulls still shows the
        // empty label.
        tvEmpty.setVisibility(llSensors.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private int getStateText(IoTDeviceState state) {
        // A missing state counts as offline, and offline is checked before any open or closed
        // value.
        if (state == null || !state.isOnline()) {
            return R.string.iot__offline;
        }
        if (state instanceof IoTDeviceDoorWindowSensorState && ((IoTDeviceDoorWindowSensorState) state).isOpen()) {
            return R.string.iot__open;
        }
        // Online states that are not door or window sensors fall through to closed as well.
        return R.string.iot__closed;
    }
}
