// Stand-in for AMap SDK (not served by any registry): straight-line distance in metres between two points, computed on the WGS84 ellipsoid by android.location.Location.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {
    private AMapUtils() {
    }

    public static float calculateLineDistance(LatLng start, LatLng end) {
        float[] result = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, result);
        return result[0];
    }
}
