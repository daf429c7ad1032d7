// Stand-in for AMap SDK (not served by any registry): one place found by PoiSearch (here: an area of the app's own area list).
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final LatLonPoint latLonPoint;
    private final String snippet;
    private String adCode;
    private String adName;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;

    /**
     * Takes no id, unlike AMap's PoiItem, whose constructor also takes the place's id before its
     * point, title and snippet.
     */
    public PoiItem(String title, LatLonPoint latLonPoint, String snippet) {
        this.title = title;
        this.latLonPoint = latLonPoint;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
