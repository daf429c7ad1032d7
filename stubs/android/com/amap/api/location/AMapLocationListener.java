// Stand-in for AMap SDK (not served by any registry): receives the fixes AMapLocationClient delivers.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
