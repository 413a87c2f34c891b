/*
 * Holds a light switch's on/off state read from its last state; toggleSwitch flips it and
 * writeCommands sends it back as "power".
 */
package mobi.ixtevan.raylibrary.data.api.model.iot.device_states;

import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A light switch: "power" is "on" or "off" (anything else counts as off).
 */
public class IoTDeviceLightSwitchState extends IoTDeviceState {

    private boolean switchedOn;

    IoTDeviceLightSwitchState(IoTDevice.Type type, int index, JSONObject lastState) {
        super(type, index, lastState);
        // Only the exact text "on" means on; a missing key reads as "", hence off.
        switchedOn = "on".equals(lastState.optString("power"));
    }

    public boolean isSwitchedOn() {
        return switchedOn;
    }

    public void toggleSwitch() {
        switchedOn = !switchedOn;
    }

    @Override
    protected void writeCommands(JSONObject commands) throws JSONException {
        commands.put("power", switchedOn ? "on" : "off");
    }
}
