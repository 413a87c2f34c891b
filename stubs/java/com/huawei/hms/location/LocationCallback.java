// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: receives location updates.
package com.huawei.hms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
