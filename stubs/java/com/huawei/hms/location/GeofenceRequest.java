// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: a list of geofences to watch.
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeofenceRequest {

    private final List<Geofence> geofences;
    private final int initConversions;

    private GeofenceRequest(List<Geofence> geofences, int initConversions) {
        this.geofences = geofences;
        this.initConversions = initConversions;
    }

    List<Geofence> getGeofences() {
        return geofences;
    }

    public static final class Builder {
        private final List<Geofence> geofences = new ArrayList<>();
        private int initConversions;

        public Builder setInitConversions(int initConversions) {
            this.initConversions = initConversions;
            return this;
        }

        public Builder createGeofenceList(List<Geofence> list) {
            if (list != null) geofences.addAll(list);
            return this;
        }

        public GeofenceRequest build() {
            if (geofences.isEmpty()) throw new IllegalArgumentException("no geofence");
            return new GeofenceRequest(Collections.unmodifiableList(new ArrayList<>(geofences)), initConversions);
        }
    }
}
