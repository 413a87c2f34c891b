package mobi.ixtevan.raylibrary.data.api.model.iot.device_states;

import mobi.ixtevan.raylibrary.data.api.model.iot.IoTDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of one device, read from its "last-state" object. Every state carries "online"; each
 * type adds its own keys (see the subclasses). generateJSONObject gives the "commands" object that
 * sets a device to this state: the same keys without "online".
 */
public abstract class IoTDeviceState {

    private final IoTDevice.Type type;
    private final int index;
    private boolean online;

    protected IoTDeviceState(IoTDevice.Type type, int index, JSONObject lastState) {
        this.type = type;
        this.index = index;
        this.online = lastState.optBoolean("online", false);
    }

    /**
     * A new state of the device's type holding the same values as its last state, to be changed
     * and sent without touching the device's own state. A device without a last state gives the
     * default state of its type. Null for a null device and for types that take no state.
     */
    public static IoTDeviceState create(IoTDevice device) {
        if (device == null) return null;
        JSONObject copy = new JSONObject();
        IoTDeviceState lastState = device.getLastState();
        if (lastState != null) {
            try {
                copy = lastState.generateJSONObject();
                copy.put("online", lastState.isOnline());
            } catch (JSONException e) {
                return null;
            }
        }
        return create(device.getType(), device.getIndex(), copy);
    }

    /**
     * The state class for a device type, read from that device's "last-state" object. Null for a
     * null type and for the types the screen does not show (motion, dimmer, door, unknown).
     */
    public static IoTDeviceState create(IoTDevice.Type type, int index, JSONObject lastState) {
        if (type == null || lastState == null) return null;
        switch (type) {
            case PLUG:
                return new IoTDevicePlugState(type, index, lastState);
            case LIGHT_SWITCH:
                return new IoTDeviceLightSwitchState(type, index, lastState);
            case CURTAIN_CONTROLLER:
                return new IoTDeviceCurtainControllerState(type, index, lastState);
            case HVAC_CONTROLLER:
                return new IoTDeviceHVACControllerState(type, index, lastState);
            case ENVIRONMENTAL_SENSOR:
                return new IoTDeviceEnvironmentalSensorState(type, index, lastState);
            case DOOR_WINDOW_SENSOR:
                return new IoTDeviceDoorWindowSensorState(type, index, lastState);
            default:
                return null;
        }
    }

    public IoTDevice.Type getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * The "commands" object of a control request for this state.
     */
    public JSONObject generateJSONObject() throws JSONException {
        JSONObject commands = new JSONObject();
        writeCommands(commands);
        return commands;
    }

    /**
     * Puts this state's own keys (never "online") into a commands object.
     */
    protected abstract void writeCommands(JSONObject commands) throws JSONException;
}
