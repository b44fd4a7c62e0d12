// Stand-in for play-services-location' Priority (the fused location provider is a Google Play services device service, absent here).
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_PASSIVE = 105;

    private Priority() {
    }
}
