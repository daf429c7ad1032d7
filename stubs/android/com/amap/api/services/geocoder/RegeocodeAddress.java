// Stand-in for AMap SDK (not served by any registry): the area found for a point (empty fields when none is known).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String formatAddress;
    private final String adCode;

    public RegeocodeAddress(String province, String city, String district, String formatAddress, String adCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.formatAddress = formatAddress;
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getAdCode() {
        return adCode;
    }
}
