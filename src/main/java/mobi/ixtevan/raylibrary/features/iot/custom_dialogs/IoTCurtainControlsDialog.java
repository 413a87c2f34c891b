/*
 * Builds the whole sheet in the constructor, so every view field is set before show() and before
 * any public method is called. Callers hand it a device through setupDevice, register one
 * listener, and lock it with setLoadingState while their command runs; the dialog never talks to
 * the device itself. Slider moves only change the label, and a value leaves only through
 * broadcastPosition.
 */
package mobi.ixtevan.raylibrary.features.iot.custom_dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceCurtainControllerState;

/**
 * Bottom sheet for one curtain controller: Open and Close send 100 and 0 at once; the slider picks
 * a position that Set sends. Each choice reaches the listener as the new open percentage.
 */
public class IoTCurtainControlsDialog extends BottomSheetDialog {

    public interface OnCallbackListener {
        void onCurtainControlsChanged(int percentage);
    }

    private TextView tvTitle;
    private TextView tvPosition;
    private SeekBar sbPosition;
    private Button btnOpen;
    private Button btnClose;
    private Button btnUpdate;
    private View pbLoading;

    /**
     * Only one listener is held: registering again replaces the old one, and registering null
     * makes every button do nothing.
     */
    private OnCallbackListener listener;

    public IoTCurtainControlsDialog(Context context) {
        super(context);
        setupView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet's frame is found by the Material library's own id; forcing STATE_EXPANDED
        // opens it fully instead of at its collapsed peek height.
        FrameLayout bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void setupView() {
        setContentView(R.layout.dialog_iot_curtain_controls);
        tvTitle = findViewById(R.id.tvCurtain);
        tvPosition = findViewById(R.id.tvPosition);
        sbPosition = findViewById(R.id.sbPosition);
        btnOpen = findViewById(R.id.btnOpen);
        btnClose = findViewById(R.id.btnClose);
        btnUpdate = findViewById(R.id.btnUpdate);
        pbLoading = findViewById(R.id.pbLoading);

        // The slider runs from 0 up to the OPEN value, the same number the Open button sends, so a
        // full slider and Open ask for the same position.
        sbPosition.setMax(IoTDeviceCurtainControllerState.OPEN);
        sbPosition.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for setProgress calls alike, and only relabels; nothing
                // reaches the listener until Set is pressed.
                displayPosition(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        btnOpen.setOnClickListener(v -> broadcastPosition(IoTDeviceCurtainControllerState.OPEN));
        btnClose.setOnClickListener(v -> broadcastPosition(IoTDeviceCurtainControllerState.CLOSED));
        // Set sends the slider's position at click time, e.g. a slider left at 40 sends 40.
        btnUpdate.setOnClickListener(v -> broadcastPosition(sbPosition.getProgress()));
        // The dialog starts unlocked with the spinner hidden.
        setLoadingState(false);
    }

    /**
     * Shows the device's name and current position. Devices other than curtain controllers, or
     * without a state, leave the dialog as it was.
     */
    public void setupDevice(IoTDevice iotDevice) {
        // Both checks guard the cast below, so a curtain controller whose last state is null or of
        // another class is ignored as well.
        if (iotDevice.getType() != IoTDevice.Type.CURTAIN_CONTROLLER
                || !(iotDevice.getLastState() instanceof IoTDeviceCurtainControllerState)) return;
        IoTDeviceCurtainControllerState state = (IoTDeviceCurtainControllerState) iotDevice.getLastState();

        tvTitle.setText(iotDevice.getName() == null ? "" : iotDevice.getName());
        // setProgress fires no change when the slider already holds this value, so the label is
        // also set directly on the next line.
        sbPosition.setProgress(state.getPercentage());
        displayPosition(state.getPercentage());
    }

    private void displayPosition(int percentage) {
        tvPosition.setText(getContext().getString(R.string.iot__curtain_v1_open, percentage));
    }

    /**
     * The buttons and the slider are locked while a command is on its way.
     */
    public void setLoadingState(boolean isLoading) {
        pbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        btnOpen.setEnabled(!isLoading);
        btnClose.setEnabled(!isLoading);
        btnUpdate.setEnabled(!isLoading);
        sbPosition.setEnabled(!isLoading);
    }

    public void registerCallbackListener(OnCallbackListener listener) {
        this.listener = listener;
    }

    private void broadcastPosition(int percentage) {
        // With no listener registered, a click is dropped without any effect.
        if (listener != null) {
            listener.onCurtainControlsChanged(percentage);
        }
    }
}
