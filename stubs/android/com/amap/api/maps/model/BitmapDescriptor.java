// Stand-in for AMap SDK (not served by any registry): a marker icon; keeps the resource id, bitmap or view it came from without rendering it.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
