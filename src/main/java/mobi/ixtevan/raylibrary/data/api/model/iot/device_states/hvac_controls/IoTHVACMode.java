package mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls;

/**
 * Operating mode of an HVAC controller. The value is the text the IoT server uses in a device's
 * "mode", both in its last state and in a control command.
 */
public enum IoTHVACMode {

    NONE(""),
    AUTO("auto"),
    COLD("cold"),
    HEAT("heat"),
    DRY("dry"),
    WIND("wind");

    private final String value;

    IoTHVACMode(String value) {
        this.value = value;
    }

    /**
     * Text without an exact match, null included, gives NONE.
     */
    public static IoTHVACMode fromString(String text) {
        for (IoTHVACMode mode : values()) {
            if (mode.value.equals(text)) {
                return mode;
            }
        }
        return NONE;
    }

    public String getValue() {
        return value;
    }
}
