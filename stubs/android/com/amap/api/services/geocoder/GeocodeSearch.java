// Stand-in for AMap SDK (not served by any registry): geocodes against the app's own area list (AreaData), answering on the main thread; without that list a name finds nothing and a point gets an empty address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AreaData;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    // Declared because callers catch it; nothing here fails.
    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        mainHandler.post(() -> {
            OnGeocodeSearchListener target = listener;
            if (target == null) {
                return;
            }
            if (query == null) {
                target.onGeocodeSearched(new GeocodeResult(new ArrayList<>()),
                        AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            target.onGeocodeSearched(new GeocodeResult(geocode(query)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mainHandler.post(() -> {
            OnGeocodeSearchListener target = listener;
            if (target == null) {
                return;
            }
            if (query == null || query.getPoint() == null) {
                target.onRegeocodeSearched(new RegeocodeResult(query, null),
                        AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            AreaData.Area area = AreaData.nearest(AreaData.load(context), query.getPoint());
            RegeocodeAddress address = area == null
                    ? new RegeocodeAddress("", "", "", "", "")
                    : new RegeocodeAddress(area.provinceName(), area.cityName(), area.districtName(),
                            area.formatAddress(), area.adcode);
            target.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /**
     * The area named like the city limit wins, then one whose parent is named in the location
     * name too, then the first whose name the location name contains. Areas without a point are
     * skipped.
     */
    private List<GeocodeAddress> geocode(GeocodeQuery query) {
        String name = query.getLocationName() == null ? "" : query.getLocationName();
        String city = query.getCity();
        AreaData.Area best = null;
        int bestScore = -1;
        for (AreaData.Area area : AreaData.load(context)) {
            if (area.point == null || area.name.isEmpty()) {
                continue;
            }
            boolean isCity = area.name.equals(city);
            if (!isCity && !name.contains(area.name)) {
                continue;
            }
            AreaData.Area parent = area.getParent();
            int score = (isCity ? 2 : 0) + (parent != null && !parent.name.isEmpty() && name.contains(parent.name) ? 1 : 0);
            if (score > bestScore) {
                bestScore = score;
                best = area;
            }
        }
        List<GeocodeAddress> found = new ArrayList<>();
        if (best != null) {
            found.add(new GeocodeAddress(best.point, best.districtName()));
        }
        return found;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
