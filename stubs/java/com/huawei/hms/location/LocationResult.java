// Stand-in for Huawei HMS Location (com.huawei.hms.location), which can't run here: the news that a location was found.
package com.huawei.hms.location;

public final class LocationResult {

    LocationResult() {
    }
}
