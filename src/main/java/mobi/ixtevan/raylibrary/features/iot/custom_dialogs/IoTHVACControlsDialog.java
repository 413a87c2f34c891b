/*
 * A bottom-sheet dialog that shows an HVAC controller's state and lets the user edit it before
 * sending. setupDevice copies the device's last state into four selected* fields and draws them.
 * The power toggle, fan and temperature plus/minus buttons, and mode tiles change only those
 * fields and the matching views. Update passes all four values together to the registered
 * OnCallbackListener. The owner calls setLoadingState around its own request, since the dialog
 * sends nothing to the device itself.
 */
package mobi.ixtevan.raylibrary.features.iot.custom_dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;

import mobi.ixtevan.raylibrary.R;
import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceHVACControllerState;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls.IoTHVACFanSpeed;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls.IoTHVACMode;
import mobi.ixtevan.raylibrary.utils.logs.LogDisplayer;

public class IoTHVACControlsDialog extends BottomSheetDialog {

    /**
     * These four fields hold the pending state that Update sends: off, NONE, -1 and NONE until
     * setupDevice copies the device's values in.
     */
    private boolean selectedPowerState = false;
    private IoTHVACFanSpeed selectedFanSpeed = IoTHVACFanSpeed.NONE;
    private double selectedTemperature = -1d;
    private IoTHVACMode selectedMode = IoTHVACMode.NONE;

    public interface OnCallbackListener {
        void onStateChanged(boolean switchedOn, IoTHVACMode mode, IoTHVACFanSpeed fanSpeed, double temperature);
    }

    private TextView tvTitle;
    private Button btnUpdate;

    private View pbLoading;

    private ToggleButton tbPowerState;
    private ImageView ivModeAuto;
    private ImageView ivModeCold;
    private ImageView ivModeDry;
    private ImageView ivModeWind;
    private ImageView ivModeHeat;
    private TextView tvFanSpeed;
    private TextView tvTemperature;

    private OnCallbackListener listener;

    /**
     * Views are found and wired here in the constructor, so setupDevice and setLoadingState work
     * before the dialog is shown.
     */
    public IoTHVACControlsDialog(Context context) {
        super(context);
        setupView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the bottom sheet container exists; it is then opened fully
        // expanded rather than at its peek height.
        setupDialogHeight();
    }

    private void setupView() {
        setContentView(R.layout.dialog_iot_hvac_controls);
        pbLoading = findViewById(R.id.pbLoading);
        tvTitle = findViewById(R.id.tvHVAC);
        btnUpdate = findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(v -> onUpdateSelected());
        setupPowerState();
        setupFanSpeeds();
        setupTemperature();
        setupModes();
        // Starts with the progress view hidden and the update button and power toggle enabled.
        setLoadingState(false);
    }

    private void setupPowerState() {
        tbPowerState = findViewById(R.id.tbPowerState);
        tbPowerState.setOnCheckedChangeListener((buttonView, isChecked) -> onPowerStateChanged(isChecked));
    }

    private void displayPowerState(boolean isOn) {
        tbPowerState.setChecked(isOn);
    }

    /**
     * The toggle listener fires for user taps and for setChecked calls from displayPowerState;
     * comparing with the stored value keeps the field in step without redundant redraws.
     */
    private void onPowerStateChanged(boolean isOn) {
        if (selectedPowerState != isOn) {
            selectedPowerState = isOn;
            displayPowerState(selectedPowerState);
        }
    }

    private void onUpdateSelected() {
        broadcastStateChanges(selectedPowerState, selectedMode, selectedFanSpeed, selectedTemperature);
    }

    private void setupFanSpeeds() {
        View vFan = findViewById(R.id.vFan);
        ((TextView)vFan.findViewById(R.id.tvTitle)).setText(R.string.fan);
        tvFanSpeed = vFan.findViewById(R.id.tvValue);

        View ivPlus = vFan.findViewById(R.id.btnPlus);
        ivPlus.setOnClickListener(v -> onFanSpeedChanged(true));
        View ivMinus = vFan.findViewById(R.id.btnMinus);
        ivMinus.setOnClickListener(v -> onFanSpeedChanged(false));
    }

    private void displayFanSpeed(IoTHVACFanSpeed fanSpeed) {
        // Any value without its own case, NONE included, keeps the none label.
        int resId = R.string.none;
        switch (fanSpeed) {
            case LOW:
                resId = R.string.low;
                break;
            case MID:
                resId = R.string.mid;
                break;
            case HIGH:
                resId = R.string.high;
                break;
            case NONE:
            default:
        }
        tvFanSpeed.setText(resId);
    }

    /**
     * Speeds step one at a time through LOW, MID and HIGH: MID plus gives HIGH, and HIGH plus or
     * LOW minus returns without redrawing. NONE has no neighbour, so it stays NONE and is only
     * redrawn.
     */
    private void onFanSpeedChanged(boolean increment) {
        switch (selectedFanSpeed) {
            case NONE:
                break;
            case LOW:
                if (increment) {
                    selectedFanSpeed = IoTHVACFanSpeed.MID;
                } else {
                    return;
                }
                break;
            case MID:
                selectedFanSpeed = increment ? IoTHVACFanSpeed.HIGH : IoTHVACFanSpeed.LOW;
                break;
            case HIGH:
                if (!increment) {
                    selectedFanSpeed = IoTHVACFanSpeed.MID;
                } else {
                    return;
                }
                break;
        }
        displayFanSpeed(selectedFanSpeed);
    }

    private void setupTemperature() {
        View vTemperature = findViewById(R.id.vTemperature);
        ((TextView)vTemperature.findViewById(R.id.tvTitle)).setText(R.string.temp);
        tvTemperature = vTemperature.findViewById(R.id.tvValue);

        View ivPlus = vTemperature.findViewById(R.id.btnPlus);
        ivPlus.setOnClickListener(v -> onTemperatureChanged(true));
        View ivMinus = vTemperature.findViewById(R.id.btnMinus);
        ivMinus.setOnClickListener(v -> onTemperatureChanged(false));
    }

    private void displayTemperature(double temperature) {
        // Values at or below zero, including the -1 unset default, are shown as 0.
        if (temperature <= 0) {
            temperature = 0;
        }
        // Whole numbers print without decimals and others with one, in the English locale so the
        // separator is a dot: 24.0 shows as "24" and 22.5 as "22.5", each followed by the unit
        // suffix.
        String value = (temperature % 1 == 0 ? String.valueOf((int)temperature) : String.format(Locale.ENGLISH, "%.1f", temperature)) + (char) 0x00B0 + "C";
        tvTemperature.setText(value);
    }

    /**
     * Steps by 1: plus is taken only below 32 and minus only above 16, so 24 plus gives 25, 17
     * minus gives 16, and 32 plus is ignored without redrawing.
     */
    private void onTemperatureChanged(boolean increment) {
        if (increment && selectedTemperature < 32d) {
            selectedTemperature += 1d;
        } else if (!increment && selectedTemperature > 16f){
            selectedTemperature -= 1d;
        } else {
            return;
        }
        displayTemperature(selectedTemperature);
    }

    private void setupModes() {
        View vModeAuto = findViewById(R.id.vModeAuto);
        ((TextView)vModeAuto.findViewById(R.id.tvMode)).setText(R.string.auto);
        ivModeAuto = vModeAuto.findViewById(R.id.ivMode);
        ivModeAuto.setImageResource(R.drawable.ic_hvac_mode_auto);
        vModeAuto.setOnClickListener(v -> onModeSelected(IoTHVACMode.AUTO));

        View vModeCold = findViewById(R.id.vModeCold);
        ((TextView)vModeCold.findViewById(R.id.tvMode)).setText(R.string.cold);
        ivModeCold = vModeCold.findViewById(R.id.ivMode);
        ivModeCold.setImageResource(R.drawable.ic_hvac_mode_cold);
        vModeCold.setOnClickListener(v -> onModeSelected(IoTHVACMode.COLD));

        View vModeHeat = findViewById(R.id.vModeHeat);
        ((TextView)vModeHeat.findViewById(R.id.tvMode)).setText(R.string.heat);
        ivModeHeat = vModeHeat.findViewById(R.id.ivMode);
        ivModeHeat.setImageResource(R.drawable.ic_hvac_mode_heat);
        vModeHeat.setOnClickListener(v -> onModeSelected(IoTHVACMode.HEAT));

        View vModeDry = findViewById(R.id.vModeDry);
        ((TextView)vModeDry.findViewById(R.id.tvMode)).setText(R.string.dry);
        ivModeDry = vModeDry.findViewById(R.id.ivMode);
        ivModeDry.setImageResource(R.drawable.ic_hvac_mode_dry);
        vModeDry.setOnClickListener(v -> onModeSelected(IoTHVACMode.DRY));

        View vModeWind = findViewById(R.id.vModeWind);
        ((TextView)vModeWind.findViewById(R.id.tvMode)).setText(R.string.wind);
        ivModeWind = vModeWind.findViewById(R.id.ivMode);
        ivModeWind.setImageResource(R.drawable.ic_hvac_mode_wind);
        vModeWind.setOnClickListener(v -> onModeSelected(IoTHVACMode.WIND));
    }

    /**
     * Reselecting the current mode does nothing. COLD and HEAT reset the target to 24, other modes
     * keep the current target, and the temperature is redrawn either way.
     */
    private void onModeSelected(IoTHVACMode mode) {
        if (selectedMode != mode) {
            selectedMode = mode;
            if (mode == IoTHVACMode.COLD) {
                selectedTemperature = 24d;
            } else if (selectedMode == IoTHVACMode.HEAT) {
                selectedTemperature = 24d;
            }
            displayTemperature(selectedTemperature);
            displayMode(mode);
        }
    }

    /**
     * Highlights the one icon matching the mode; NONE leaves all five unhighlighted.
     */
    private void displayMode(IoTHVACMode mode) {
        tintModeIcon(ivModeAuto, mode == IoTHVACMode.AUTO);
        tintModeIcon(ivModeCold, mode == IoTHVACMode.COLD);
        tintModeIcon(ivModeHeat, mode == IoTHVACMode.HEAT);
        tintModeIcon(ivModeDry, mode == IoTHVACMode.DRY);
        tintModeIcon(ivModeWind, mode == IoTHVACMode.WIND);
    }

    /**
     * The active icon takes the app colour and the rest black; the SRC_IN filter set last replaces
     * the first, recolouring each icon's opaque pixels.
     */
    private void tintModeIcon(ImageView iv, boolean isActive) {
        int activeColorId = R.color.color_black;
        if (isActive) {
            activeColorId = R.color.color_app_opacity;
        }
        iv.setColorFilter(ContextCompat.getColor(getContext(), activeColorId), android.graphics.PorterDuff.Mode.MULTIPLY);
        iv.setColorFilter(ContextCompat.getColor(getContext(), activeColorId), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Devices of other types are ignored and the current selection stays. For an HVAC device the
     * last state is cast to the HVAC state type, so it must be one. Pressing Update right away
     * sends these copied values unchanged.
     */
    public void setupDevice(IoTDevice iotDevice) {
        if (iotDevice.getType() != IoTDevice.Type.HVAC_CONTROLLER) return;
        IoTDeviceHVACControllerState hvacState = (IoTDeviceHVACControllerState) iotDevice.getLastState();

        selectedPowerState = hvacState.isSwitchedOn();
        selectedMode = hvacState.getMode();
        selectedFanSpeed = hvacState.getFanSpeed();
        selectedTemperature = hvacState.getTemperature();
        displayControls(iotDevice.getName(), selectedPowerState, selectedMode, selectedFanSpeed, selectedTemperature);
    }

    private void displayControls(String title, boolean isSwitchedOn, IoTHVACMode mode, IoTHVACFanSpeed fanSpeed, double temperature) {
        // A null device name shows an empty title.
        tvTitle.setText(title == null ? "" : title);
        displayPowerState(isSwitchedOn);
        displayMode(mode);
        displayFanSpeed(fanSpeed);
        displayTemperature(temperature);
    }

    /**
     * Only the update button and power toggle are disabled; fan, temperature and mode controls
     * stay clickable while loading.
     */
    public void setLoadingState(boolean isLoading) {
        if (isLoading) {
            pbLoading.setVisibility(View.VISIBLE);
            btnUpdate.setEnabled(false);
            tbPowerState.setEnabled(false);
        } else {
            pbLoading.setVisibility(View.GONE);
            btnUpdate.setEnabled(true);
            tbPowerState.setEnabled(true);
        }
    }

    public void registerCallbackListener(OnCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener registered, nothing is logged or sent; registerCallbackListener keeps only
     * the latest listener.
     */
    private void broadcastStateChanges(boolean switchedOn, IoTHVACMode mode, IoTHVACFanSpeed fanSpeed, double temperature) {
        if (listener != null) {
            LogDisplayer.getInstance().displayLogMessage(getClass().getSimpleName(), "Power=" + switchedOn + ", mode=" + mode.getValue() + ", fan=" + fanSpeed.getValue() + ", temperature=" + temperature);
            listener.onStateChanged(switchedOn, mode, fanSpeed, temperature);
        }
    }

    private void setupDialogHeight() {
        FrameLayout bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
