// Stand-in for AMap SDK (not served by any registry): one geocode hit, the point of an area and its district (empty above district level).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final LatLonPoint latLonPoint;
    private final String district;

    public GeocodeAddress(LatLonPoint latLonPoint, String district) {
        this.latLonPoint = latLonPoint;
        this.district = district;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getDistrict() {
        return district;
    }
}
