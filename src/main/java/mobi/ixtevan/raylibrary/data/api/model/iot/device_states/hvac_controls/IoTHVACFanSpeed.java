package mobi.ixtevan.raylibrary.data.api.model.iot.device_states.hvac_controls;

/**
 * Fan speed of an HVAC controller. The value is the text the IoT server uses in a device's
 * "fan-speed", both in its last state and in a control command.
 */
public enum IoTHVACFanSpeed {

    NONE(""),
    LOW("low"),
    MID("mid"),
    HIGH("high");

    private final String value;

    IoTHVACFanSpeed(String value) {
        this.value = value;
    }

    /**
     * Text without an exact match, null included, gives NONE.
     */
    public static IoTHVACFanSpeed fromString(String text) {
        for (IoTHVACFanSpeed speed : values()) {
            if (speed.value.equals(text)) {
                return speed;
            }
        }
        return NONE;
    }

    public String getValue() {
        return value;
    }
}
