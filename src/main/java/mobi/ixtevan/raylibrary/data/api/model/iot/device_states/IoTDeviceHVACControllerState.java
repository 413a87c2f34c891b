/*
 * Holds an HVAC controller's power, mode, fan speed and target temperature, read from its last
 * state, changed through the setters and written back by writeCommands as a commands object that
 * carries all four keys every time.
 */
package mobi.ixtevan.raylibrary.data.api.model.iot.device_states;

import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls.IoTHVACFanSpeed;
import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls.IoTHVACMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HVAC controller: "power" ("on"/"off"), "mode" (IoTHVACMode values), "fan-speed"
 * (IoTHVACFanSpeed values) and "temperature", the target temperature in °C.
 */
public class IoTDeviceHVACControllerState extends IoTDeviceState {

    private boolean switchedOn;
    /**
     * Never null: the constructor and both setters fall back to NONE.
     */
    private IoTHVACMode mode;
    private IoTHVACFanSpeed fanSpeed;
    private double temperature;

    IoTDeviceHVACControllerState(IoTDevice.Type type, int index, JSONObject lastState) {
        super(type, index, lastState);
        // Only the exact text "on" switches on; a missing key reads as "" and so as off.
        switchedOn = "on".equals(lastState.optString("power"));
        // fromString turns unknown or missing text into NONE rather than null.
        mode = IoTHVACMode.fromString(lastState.optString("mode"));
        fanSpeed = IoTHVACFanSpeed.fromString(lastState.optString("fan-speed"));
        // A missing or non-numeric temperature becomes 0.
        temperature = lastState.optDouble("temperature", 0d);
    }

    public boolean isSwitchedOn() {
        return switchedOn;
    }

    public IoTHVACMode getMode() {
        return mode;
    }

    public IoTHVACFanSpeed getFanSpeed() {
        return fanSpeed;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setSwitchOn(boolean switchedOn) {
        this.switchedOn = switchedOn;
    }

    /**
     * Null is kept as NONE.
     */
    public void setMode(IoTHVACMode mode) {
        // Keeping mode non-null lets writeCommands call getValue without a null check.
        this.mode = mode == null ? IoTHVACMode.NONE : mode;
    }

    /**
     * Null is kept as NONE.
     */
    public void setFanSpeed(IoTHVACFanSpeed fanSpeed) {
        this.fanSpeed = fanSpeed == null ? IoTHVACFanSpeed.NONE : fanSpeed;
    }

    public void setTargetTemperature(double temperature) {
        this.temperature = temperature;
    }

    @Override
    protected void writeCommands(JSONObject commands) throws JSONException {
        // Off is sent as "off" rather than left out, and a NONE mode or fan speed goes out as an
        // empty string, e.g. {"power":"off","mode":"","fan-speed":"low","temperature":22.5}.
        commands.put("power", switchedOn ? "on" : "off");
        commands.put("mode", mode.getValue());
        commands.put("fan-speed", fanSpeed.getValue());
        commands.put("temperature", temperature);
    }
}
