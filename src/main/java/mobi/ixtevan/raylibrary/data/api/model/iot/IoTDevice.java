/*
 * Turns one device JSON object into a snapshot of an IoT device whose last state can later be
 * replaced. The constructor copies a key only when it is present and non-null, so absent keys
 * leave fields at Java defaults: null, false or 0. The type and index are read before the
 * last-state object because IoTDeviceState.create receives both. Any exception ends the
 * constructor silently, so fields after the failing key keep their defaults.
 */
package mobi.ixtevan.raylibrary.data.api.model.iot;

import mobi.ixtevan.raylibrary.data.api.model.iot.device_states.IoTDeviceState;

import org.json.JSONObject;

public class IoTDevice {

    private String id;
    private Type type;
    private String typeId;
    private String typeName;
    private String name;
    private boolean active;
    /**
     * Read before last-state, so the index handed to IoTDeviceState.create is already parsed.
     */
    private int index;
    private IoTDeviceState lastState;

    public IoTDevice(JSONObject device) {

        try {

            if (!device.isNull("uuid")) {

                this.id = device.getString("uuid");
            }

            if (!device.isNull("device-type")) {

                this.type = Type.fromString(device.getString("device-type"));
            }

            if (!device.isNull("device-type-id")) {

                this.typeId = device.getString("device-type-id");
            }

            if (!device.isNull("device-type-name")) {

                this.typeName = device.getString("device-type-name");
            }

            if (!device.isNull("name")) {

                this.name = device.getString("name");
            }

            if (!device.isNull("active?")) {

                this.active = device.getBoolean("active?");
            }

            if (!device.isNull("index")) {

                this.index = device.getInt("index");
            }

            if (!device.isNull("last-state")) {

                JSONObject objLastState = device.getJSONObject("last-state");
                // If device-type was absent, type is still null when passed here.
                this.lastState = IoTDeviceState.create(type, index, objLastState);
            }
        } catch (Exception e) {
        }
    }

    public String getId() {

        return id;
    }

    public Type getType() {

        return type;
    }

    public String getTypeId() {

        return typeId;
    }

    public String getTypeName() {

        return typeName;
    }

    public String getName() {

        return name;
    }

    public boolean isActive() {

        return active;
    }

    public int getIndex() {

        return index;
    }

    public IoTDeviceState getLastState() {

        return lastState;
    }

    /**
     * The only mutator, which lets a newer state replace the one parsed from JSON.
     */
    public void setLastState(IoTDeviceState lastState) {

        this.lastState = lastState;
    }

    public enum Type {

        NONE(""),
        MOTION("motion"),
        DIMMER("dimmer"),
        DOOR_WINDOW_SENSOR("door-window-sensor"),
        PLUG("plug"),
        LIGHT_SWITCH("light-switch"),
        ENVIRONMENTAL_SENSOR("environmental-sensor"),
        CURTAIN_CONTROLLER("curtain-controller"),
        HVAC_CONTROLLER("hvac-controller"),
        DOOR("door");

        private final String value;

        Type(String value) {

            this.value = value;
        }

        /**
         * Linear, case-sensitive scan over all constants. Unknown text returns NONE, and so does
         * null, since equals(null) is false. An empty string matches NONE's own value.
         */
        public static Type fromString(String text) {

            for (Type type : Type.values()) {

                if (type.getValue().equals(text)) {

                    return type;
                }
            }

            return NONE;
        }

        public String getValue() {

            return value;
        }
    }
}
