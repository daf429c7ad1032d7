// Stand-in for AMap SDK (not served by any registry): one input tip (here: an area of the app's own area list).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final String adcode;
    private final LatLonPoint point;
    private final String district;
    private final String address;

    public Tip(String name, String adcode, LatLonPoint point, String district, String address) {
        this.name = name;
        this.adcode = adcode;
        this.point = point;
        this.district = district;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
