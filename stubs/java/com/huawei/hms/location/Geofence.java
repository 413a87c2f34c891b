// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: a round geofence.
package com.huawei.hms.location;

public interface Geofence {

    int ENTER_GEOFENCE_CONVERSION = 1;
    int EXIT_GEOFENCE_CONVERSION = 2;
    int DWELL_GEOFENCE_CONVERSION = 4;
    long GEOFENCE_NEVER_EXPIRE = -1L;

    String getUniqueId();

    final class Builder {
        private String uniqueId;
        private float radius;
        private int conversions;

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * Latitude and longitude are dropped here; HMS keeps the centre of the area.
         */
        public Builder setRoundArea(double latitude, double longitude, float radius) {
            this.radius = radius;
            return this;
        }

        /**
         * The expiry is ignored here; HMS keeps it.
         */
        public Builder setValidContinueTime(long validContinueTime) {
            return this;
        }

        public Builder setConversions(int conversions) {
            this.conversions = conversions;
            return this;
        }

        public Geofence build() {
            if (uniqueId == null) throw new IllegalArgumentException("uniqueId is required");
            if (radius <= 0) throw new IllegalArgumentException("radius must be positive");
            if (conversions == 0) throw new IllegalArgumentException("conversions are required");
            final String id = uniqueId;
            return () -> id;
        }
    }
}
