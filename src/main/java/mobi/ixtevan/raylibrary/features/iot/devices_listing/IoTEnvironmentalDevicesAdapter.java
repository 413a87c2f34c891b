/*
 * Binds each position to the presenter's environmental sensor and turns its readings into two
 * texts. Temperature and humidity each start as the placeholder and are replaced only when the
 * last state is an online environmental reading that carries that value, so either can be missing
 * on its own. Count and items are read from the presenter on every call.
 */
package mobi.ixtevan.raylibrary.features.iot.devices_listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceEnvironmentalSensorState;
import mobi.ixtevan.raylibrary.features.iot.IoTControlsContract;

/**
 * One card per environmental sensor with its temperature and humidity; "--" for a reading the
 * sensor did not send or when it is offline.
 */
public class IoTEnvironmentalDevicesAdapter extends RecyclerView.Adapter<IoTEnvironmentalDevicesAdapter.ReadingViewHolder> {

    /**
     * One placeholder serves both fields, so a missing value looks the same in each.
     */
    private static final String NO_READING = "--";

    private final Context context;
    private final IoTControlsContract.Presenter presenter;

    public IoTEnvironmentalDevicesAdapter(Context context, IoTControlsContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ReadingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_iot_environmental_device, parent, false);
        return new ReadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReadingViewHolder holder, int position) {
        IoTDevice device = presenter.getEnvironmentalDevicesAt(position);
        // A null device returns before any text is set.
        if (device == null) return;

        holder.tvName.setText(device.getName() == null ? "" : device.getName());
        String temperature = NO_READING;
        String humidity = NO_READING;
        // instanceof is false for null, so a missing state keeps both placeholders before isOnline
        // is ever called.
        if (device.getLastState() instanceof IoTDeviceEnvironmentalSensorState && device.getLastState().isOnline()) {
            IoTDeviceEnvironmentalSensorState state = (IoTDeviceEnvironmentalSensorState) device.getLastState();
            if (state.hasTemperature()) {
                // One rounded decimal with a dot from Locale.ENGLISH: 21.46 becomes "21.5"
                // followed by the unit suffix.
                temperature = String.format(Locale.ENGLISH, "%.1f", state.getTemperature()) + (char) 0x00B0 + "C";
            }
            if (state.hasHumidity()) {
                // %.0f rounds to a whole number, so 54.6 becomes "55%".
                humidity = String.format(Locale.ENGLISH, "%.0f", state.getHumidity()) + "%";
            }
        }
        // Both texts are set on every bind, placeholders included, so a recycled card never keeps
        // another sensor's values.
        holder.tvTemperature.setText(temperature);
        holder.tvHumidity.setText(humidity);
    }

    @Override
    public int getItemCount() {
        return presenter.getEnvironmentalDevicesCount();
    }

    static class ReadingViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvTemperature;
        private final TextView tvHumidity;

        ReadingViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTemperature = itemView.findViewById(R.id.tvTemperature);
            tvHumidity = itemView.findViewById(R.id.tvHumidity);
        }
    }
}
