// Stand-in for play-services-maps' CameraUpdate (Google Maps needs Google Play services, absent here): either a
// camera position to go to, or bounds to fit into a view of the given size (Web Mercator, 256 px tiles).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int width, int height, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The camera after this update; fitting bounds keeps no tilt or bearing, as the real map does. */
    CameraPosition applyTo(CameraPosition current) {
        if (position != null) {
            return position;
        }
        double south = mercatorY(bounds.southwest.latitude);
        double north = mercatorY(bounds.northeast.latitude);
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double centerLng = bounds.southwest.longitude + lngSpan / 2;
        if (centerLng > 180) {
            centerLng -= 360;
        }
        double centerLat = Math.toDegrees(Math.atan(Math.sinh((south + north) / 2)));
        double usableWidth = Math.max(1, width - 2 * padding);
        double usableHeight = Math.max(1, height - 2 * padding);
        double zoomX = lngSpan == 0 ? 21 : log2(usableWidth * 360 / (256 * lngSpan));
        double zoomY = north == south ? 21 : log2(usableHeight * 2 * Math.PI / (256 * (north - south)));
        float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
        return new CameraPosition(new LatLng(centerLat, centerLng), zoom, 0f, 0f);
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
