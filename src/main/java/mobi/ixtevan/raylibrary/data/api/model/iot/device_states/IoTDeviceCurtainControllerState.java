package mobi.ixtevan.raylibrary.data.api.model.iot.device_states;

import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A curtain controller: "percentage" is how far the curtain is open, 0 (closed) to 100 (open).
 */
public class IoTDeviceCurtainControllerState extends IoTDeviceState {

    public static final int CLOSED = 0;
    public static final int OPEN = 100;

    private int percentage;

    IoTDeviceCurtainControllerState(IoTDevice.Type type, int index, JSONObject lastState) {
        super(type, index, lastState);
        setPercentage(lastState.optInt("percentage", CLOSED));
    }

    public int getPercentage() {
        return percentage;
    }

    /**
     * Values outside 0..100 are clamped to the nearest end.
     */
    public void setPercentage(int percentage) {
        this.percentage = Math.max(CLOSED, Math.min(OPEN, percentage));
    }

    @Override
    protected void writeCommands(JSONObject commands) throws JSONException {
        commands.put("percentage", percentage);
    }
}
