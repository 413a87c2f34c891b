/*
 * Binds each grid position to the presenter's actionable device, choosing an icon from the device
 * type and a label and selected look from its last state. The adapter keeps no list of its own, so
 * the presenter's count and items must agree before any notify call. isActive drives both the
 * selected flag and the On/Off fallback text, so those two always agree.
 */
package mobi.ixtevan.raylibrary.features.iot.devices_listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceCurtainControllerState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceHVACControllerState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceLightSwitchState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDevicePlugState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceState;
import mobi.ixtevan.raylibrary.features.iot.IoTControlsContract;

/**
 * Grid of the switchable devices (plugs, light switches, curtains, HVAC). Items are read from the
 * presenter on every bind, so a changed state shows after notifyItemChanged. A tap goes to
 * presenter.onActionableDeviceSelected.
 */
public class IoTActionableDevicesAdapter extends RecyclerView.Adapter<IoTActionableDevicesAdapter.DeviceViewHolder> {

    private final Context context;
    private final IoTControlsContract.Presenter presenter;

    public IoTActionableDevicesAdapter(Context context, IoTControlsContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_iot_actionable_device, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        IoTDevice device = presenter.getActionableDevicesAt(position);
        // Returns before any view is set, so nothing in the holder is reset for a null device.
        if (device == null) return;

        holder.tvName.setText(device.getName() == null ? "" : device.getName());
        holder.ivIcon.setImageResource(getIcon(device.getType()));
        IoTDeviceState state = device.getLastState();
        holder.tvState.setText(getStateText(state));
        // A device that is on (or a curtain that is not closed) is drawn as selected.
        holder.vDevice.setSelected(isActive(state));
        // The lambda captures the device read in this bind; the next bind of the holder replaces
        // the listener.
        holder.vDevice.setOnClickListener(v -> presenter.onActionableDeviceSelected(device));
    }

    @Override
    public int getItemCount() {
        return presenter.getActionableDevicesCount();
    }

    private int getIcon(IoTDevice.Type type) {
        // Checked before the switch, because switching on a null enum throws NullPointerException.
        if (type == null) return R.drawable.ic_iot_device;
        switch (type) {
            case PLUG:
                return R.drawable.ic_iot_plug;
            case LIGHT_SWITCH:
                return R.drawable.ic_iot_light;
            case CURTAIN_CONTROLLER:
                return R.drawable.ic_iot_curtain;
            case HVAC_CONTROLLER:
                return R.drawable.ic_hvac_mode_auto;
            default:
                return R.drawable.ic_iot_device;
        }
    }

    private boolean isActive(IoTDeviceState state) {
        if (state instanceof IoTDevicePlugState) return ((IoTDevicePlugState) state).isSwitchedOn();
        if (state instanceof IoTDeviceLightSwitchState) return ((IoTDeviceLightSwitchState) state).isSwitchedOn();
        // Any position above 0 counts as active, so 40 is active and only 0 is not.
        if (state instanceof IoTDeviceCurtainControllerState) return ((IoTDeviceCurtainControllerState) state).getPercentage() > 0;
        if (state instanceof IoTDeviceHVACControllerState) return ((IoTDeviceHVACControllerState) state).isSwitchedOn();
        // A null state, or any other state type, is never active.
        return false;
    }

    /**
     * "On"/"Off" for plugs and switches, "40% open" for curtains, the target temperature for an HVAC
     * that is on.
     */
    private String getStateText(IoTDeviceState state) {
        // Curtains and HVAC are handled before the fallback, which would otherwise show only On or
        // Off for them.
        if (state instanceof IoTDeviceCurtainControllerState) {
            return context.getString(R.string.iot__curtain_v1_open, ((IoTDeviceCurtainControllerState) state).getPercentage());
        }
        if (state instanceof IoTDeviceHVACControllerState) {
            IoTDeviceHVACControllerState hvacState = (IoTDeviceHVACControllerState) state;
            // An HVAC that is off shows Off instead of a temperature.
            if (!hvacState.isSwitchedOn()) return context.getString(R.string.iot__off);
            double temperature = hvacState.getTemperature();
            // Whole values drop the decimal and others keep one rounded digit: 22.0 gives "22",
            // 22.46 gives "22.5". Locale.ENGLISH keeps a dot as the separator whatever the device
            // locale, and the unit suffix follows.
            return (temperature % 1 == 0 ? String.valueOf((int) temperature) : String.format(Locale.ENGLISH, "%.1f", temperature)) + (char) 0x00B0 + "C";
        }
        // Plugs, light switches, null and unknown states land here, and isActive decides between
        // On and Off.
        return context.getString(isActive(state) ? R.string.iot__on : R.string.iot__off);
    }

    /**
     * Each holder looks up its views once, so binding does no findViewById.
     */
    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final View vDevice;
        private final ImageView ivIcon;
        private final TextView tvName;
        private final TextView tvState;

        DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            vDevice = itemView.findViewById(R.id.vDevice);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }
}
