package mobi.ixtevan.raylibrary.data.api.model.iot.device_states;

import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A door or window sensor: "open" tells whether the door or window is open. A sensor takes no
 * commands; generateJSONObject gives its reading, which is what a copy of the state is made from.
 */
public class IoTDeviceDoorWindowSensorState extends IoTDeviceState {

    private final boolean open;

    IoTDeviceDoorWindowSensorState(IoTDevice.Type type, int index, JSONObject lastState) {
        super(type, index, lastState);
        open = lastState.optBoolean("open", false);
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    protected void writeCommands(JSONObject commands) throws JSONException {
        commands.put("open", open);
    }
}
