/*
 * Takes the id when the builder is created and the other three values through chained setters.
 * build copies the builder's current values into a new immutable RayGeofence, so changing or
 * reusing the builder afterwards does not affect fences already built.
 */
package mobi.ixtevan.raylibrary.data.location.geofencing.model;

import java.io.Serializable;

/**
 * A circular area (an office) whose entry and exit are tracked; radius in metres. Built with
 * GeofenceBuilder.
 */
public class RayGeofence implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final double latitude;
    private final double longitude;
    private final float radius;

    private RayGeofence(GeofenceBuilder builder) {
        this.id = builder.id;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.radius = builder.radius;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public static class GeofenceBuilder {
        private final String id;
        private double latitude;
        private double longitude;
        /**
         * Latitude, longitude and radius stay 0 when their setters are not called, and build does
         * not check any of them.
         */
        private float radius;

        public GeofenceBuilder(String id) {
            this.id = id;
        }

        public GeofenceBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public GeofenceBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public GeofenceBuilder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public RayGeofence build() {
            return new RayGeofence(this);
        }
    }
}
