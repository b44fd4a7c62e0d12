// Stand-in for play-services-maps' OnMapsSdkInitializedCallback (Google Maps needs Google Play services, absent here).
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
