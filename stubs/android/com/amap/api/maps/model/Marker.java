// Stand-in for AMap SDK (not served by any registry): a marker AMap keeps, with the position and flags it was added with; nothing is drawn.
package com.amap.api.maps.model;

public final class Marker {
    private final LatLng position;
    private final boolean flat;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.flat = options.flat;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isFlat() {
        return flat;
    }
}
