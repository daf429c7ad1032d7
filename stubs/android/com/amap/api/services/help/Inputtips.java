// Stand-in for AMap SDK (not served by any registry): tips are the areas of the app's own area list (AreaData) named like the keyword, answered on the main thread; without that list there are none.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.AreaData;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsQuery sent = query;
        mainHandler.post(() -> {
            InputtipsListener target = listener;
            if (target != null) {
                target.onGetInputtips(findTips(sent), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** A keyword that starts with the city name is matched on the rest of it. */
    private List<Tip> findTips(InputtipsQuery sent) {
        List<Tip> tips = new ArrayList<>();
        if (sent == null || sent.getKeyword() == null) {
            return tips;
        }
        String keyword = sent.getKeyword().trim();
        String city = sent.getCity() == null ? "" : sent.getCity().trim();
        if (!city.isEmpty() && keyword.startsWith(city) && keyword.length() > city.length()) {
            keyword = keyword.substring(city.length());
        }
        for (AreaData.Area area : AreaData.load(context)) {
            if (area.point == null || area.adcode.isEmpty() || !area.matches(keyword)) {
                continue;
            }
            if (sent.getCityLimit() && !city.isEmpty() && !area.isUnder(city)) {
                continue;
            }
            tips.add(new Tip(area.name, area.adcode, area.point, area.formatAddress(), ""));
        }
        return tips;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
