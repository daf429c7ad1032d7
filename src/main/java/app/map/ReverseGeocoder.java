/*
 * Wraps a GeocodeSearch for reverse geocoding. setLocation turns a point into a query, setListener
 * attaches the callback, and reverseSearchAsync sends the request, with results delivered to the
 * listener.
 */
package app.map;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.daltato.map.model.LatLonPointDelegate;

import app.map.convert.LatLonPointDelegateKt;

public class ReverseGeocoder {
    public GeocodeSearch search;
    public RegeocodeQuery regeocodeQuery;

    public ReverseGeocoder(Context context) {
        // If creation throws, the failure is logged and search stays null, so setListener and
        // reverseSearchAsync do nothing.
        try {
            search = new GeocodeSearch(context);
        } catch (AMapException e) {
            Log.e("ReverseGeocoder", "GeocodeSearch creation failed", e);
        }
    }


    //异步执行
    public void reverseSearchAsync() {

        if (search != null) {
            //发起异步逆地理编码请求
            search.getFromLocationAsyn(regeocodeQuery);

        }
    }

    public ReverseGeocoder setListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        if (search != null) {
            search.setOnGeocodeSearchListener(listener);
        }
        return this;
    }

    public ReverseGeocoder setLocation(LatLonPointDelegate point) {
        regeocodeQuery = null;
        // Builds a query around the converted point with a search radius of 1000 and the
        // GeocodeSearch.AMAP coordinate type. Each call replaces the previous query.
        regeocodeQuery =  new RegeocodeQuery(LatLonPointDelegateKt.toLatLonPoint(point), 1000, GeocodeSearch.AMAP);
        return this;
    }


}
