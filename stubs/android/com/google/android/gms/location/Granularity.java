// Stand-in for play-services-location' Granularity (the fused location provider is a Google Play services device service, absent here).
package com.google.android.gms.location;

public final class Granularity {
    public static final int GRANULARITY_PERMISSION_LEVEL = 0;

    private Granularity() {
    }
}
