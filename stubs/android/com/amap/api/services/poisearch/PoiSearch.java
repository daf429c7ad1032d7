// Stand-in for AMap SDK (not served by any registry): places are the areas of the app's own area list (AreaData) named like the keyword, within the city and bound, paged, answered on the main thread; without that list there are none.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AreaData;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query sentQuery = query;
        final SearchBound sentBound = bound;
        mainHandler.post(() -> {
            OnPoiSearchListener target = listener;
            if (target == null) {
                return;
            }
            if (sentQuery == null) {
                target.onPoiSearched(new PoiResult(new ArrayList<>()), AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            target.onPoiSearched(new PoiResult(search(sentQuery, sentBound)), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /**
     * With a bound, hits outside its radius are dropped and the rest sorted nearest first; a bound
     * with no keyword lists every place around its centre.
     */
    private ArrayList<PoiItem> search(Query sent, SearchBound sentBound) {
        List<AreaData.Area> hits = new ArrayList<>();
        String city = sent.getCity() == null ? "" : sent.getCity().trim();
        String text = sent.getQueryString();
        boolean around = (text == null || text.isEmpty()) && sentBound != null && sentBound.getCenter() != null;
        for (AreaData.Area area : AreaData.load(context)) {
            if (area.point == null || !(around || area.matches(text))) {
                continue;
            }
            if (!city.isEmpty() && !area.isUnder(city)) {
                continue;
            }
            if (sentBound != null && sentBound.getCenter() != null
                    && AreaData.distance(sentBound.getCenter(), area.point) > sentBound.getRange()) {
                continue;
            }
            hits.add(area);
        }
        if (sentBound != null && sentBound.getCenter() != null) {
            final LatLonPoint center = sentBound.getCenter();
            hits.sort((a, b) -> Float.compare(AreaData.distance(center, a.point), AreaData.distance(center, b.point)));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int size = Math.max(sent.getPageSize(), 1);
        int from = (Math.max(sent.getPageNum(), 1) - 1) * size;
        for (int i = from; i < hits.size() && i < from + size; i++) {
            AreaData.Area area = hits.get(i);
            PoiItem item = new PoiItem(area.name, area.point, "");
            item.setAdCode(area.adcode);
            item.setAdName(area.name);
            String province = area.provinceName();
            item.setProvinceName(province);
            item.setProvinceCode(area.provinceCode());
            // An area with no city level (a municipality's district) reports its province as city.
            item.setCityName(area.cityName().isEmpty() ? province : area.cityName());
            // City codes stay empty in this stub, as does the snippet, while AMap fills both from
            // its place data.
            item.setCityCode("");
            page.add(item);
        }
        return page;
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The category is kept but never filters the results here, unlike AMap, where it limits
         * the search to the given POI types.
         */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
