// Stand-in for play-services-location' LocationResult (the fused location provider is a Google Play services device service, absent here).
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(Collections.unmodifiableList(locations));
    }

    /** Oldest first. */
    public List<Location> getLocations() {
        return locations;
    }
}
