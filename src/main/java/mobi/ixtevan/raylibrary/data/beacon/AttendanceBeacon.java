package mobi.ixtevan.raylibrary.data.beacon;

import java.io.Serializable;

/**
 * An office beacon that marks attendance, identified by its major and minor numbers.
 */
public class AttendanceBeacon implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int major;
    private final int minor;
    private final String beaconId;

    public AttendanceBeacon(int major, int minor, String beaconId) {
        this.major = major;
        this.minor = minor;
        this.beaconId = beaconId;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String getBeaconId() {
        return beaconId;
    }
}
