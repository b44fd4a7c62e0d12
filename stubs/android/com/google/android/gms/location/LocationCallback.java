// Stand-in for play-services-location' LocationCallback (the fused location provider is a Google Play services device service, absent here).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
