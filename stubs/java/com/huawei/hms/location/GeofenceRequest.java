// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: a list of geofences to watch.
package com.huawei.hms.location;

import java.util.List;

public final class GeofenceRequest {

    private GeofenceRequest() {
    }

    public static final class Builder {
        private int geofences;

        public Builder setInitConversions(int initConversions) {
            return this;
        }

        public Builder createGeofenceList(List<Geofence> list) {
            if (list != null) geofences += list.size();
            return this;
        }

        public GeofenceRequest build() {
            if (geofences == 0) throw new IllegalArgumentException("no geofence");
            return new GeofenceRequest();
        }
    }
}
