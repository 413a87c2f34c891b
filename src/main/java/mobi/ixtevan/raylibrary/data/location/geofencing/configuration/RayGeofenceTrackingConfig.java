package mobi.ixtevan.raylibrary.data.location.geofencing.configuration;

/**
 * How geofences are tracked. The spec is the bitmask of initial triggers (enter 1, exit 2,
 * dwell 4) that both Google and Huawei geofence requests take.
 */
public class RayGeofenceTrackingConfig {

    private final int spec;

    private RayGeofenceTrackingConfig(RayGeofenceTrackingConfigBuilder builder) {
        this.spec = builder.spec;
    }

    public int getSpec() {
        return spec;
    }

    public static class RayGeofenceTrackingConfigBuilder {
        private int spec;

        /**
         * Adds one trigger flag to the spec; adding the same flag twice changes nothing.
         */
        public RayGeofenceTrackingConfigBuilder addGeofenceSpec(int geofenceSpec) {
            spec |= geofenceSpec;
            return this;
        }

        public RayGeofenceTrackingConfig build() {
            return new RayGeofenceTrackingConfig(this);
        }
    }
}
