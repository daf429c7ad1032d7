/*
 * Wraps a GeocodeSearch for forward geocoding. setQuery builds a query from a city and an address,
 * setListener attaches the result callback, and searchAsync starts the lookup.
 */
package app.map;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;

import app.log.Logger;

public class GeocodeSearcher {
    public GeocodeSearch search;
    public String city;

    public String address = "";
    public GeocodeQuery query;


    public GeocodeSearcher(Context context) {
        // If construction throws, the error is logged and search stays null, which makes
        // setListener and searchAsync do nothing.
        try {
            //最核心的几个类需要初始化
            search = new GeocodeSearch(context);
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    //=======异步执行=========
    public void searchAsync() {

        if (search != null) {
            // Sends the query from the last setQuery call, and the result arrives at the listener.
            search.getFromLocationNameAsyn(query);
        }
    }


    public GeocodeSearcher setQuery(String city, String address) {
        this.city = city;
        this.address = address;


        query = new GeocodeQuery(city, address);
        return this;
    }

    public GeocodeSearcher setListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        if (search != null) {
            search.setOnGeocodeSearchListener(listener);
        }
        return this;
    }

}
