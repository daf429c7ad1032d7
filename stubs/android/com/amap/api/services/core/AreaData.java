// Stand-in for AMap SDK (not served by any registry): the app's own area list (asset MechanicAddress.json, when the app ships it) that the geocode, tip and POI stand-ins answer from; no other place data exists here.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AreaData {
    public static final String ASSET = "MechanicAddress.json";

    // Levels read from a 6-digit administrative code: 100000 the country, xx0000 a province,
    // xxxx00 a city, anything else a district.
    static final int LEVEL_UNKNOWN = -1;
    static final int LEVEL_COUNTRY = 0;
    static final int LEVEL_PROVINCE = 1;
    static final int LEVEL_CITY = 2;
    static final int LEVEL_DISTRICT = 3;

    private static List<Area> cached;

    private AreaData() {
    }

    /** The areas of the asset, read once; empty when the app ships no such asset. */
    public static synchronized List<Area> load(Context context) {
        if (cached != null || context == null) {
            return cached != null ? cached : Collections.<Area>emptyList();
        }
        List<Area> areas = new ArrayList<>();
        try (InputStream in = context.getAssets().open(ASSET)) {
            JSONArray array = new JSONArray(read(in));
            Map<String, Area> byId = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                Area area = new Area(text(o, "id"), text(o, "pid"), text(o, "name"), text(o, "adcode"),
                        point(text(o, "latitude"), text(o, "longitude")));
                areas.add(area);
                if (!byId.containsKey(area.id)) {
                    byId.put(area.id, area);
                }
            }
            for (Area area : areas) {
                Area parent = byId.get(area.pid);
                area.parent = parent == area ? null : parent;
            }
        } catch (IOException | JSONException e) {
            areas.clear();
        }
        cached = Collections.unmodifiableList(areas);
        return cached;
    }

    /** The city or district whose center lies nearest the point (a point lies in a city); null outside China or without areas. */
    public static Area nearest(List<Area> areas, LatLonPoint point) {
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        if (lat < 3.5 || lat > 53.6 || lng < 73.4 || lng > 135.1) {
            return null;
        }
        Area best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Area area : areas) {
            if (area.point == null || area.level() < LEVEL_CITY) {
                continue;
            }
            float d = distance(point, area.point);
            if (d < bestDistance) {
                bestDistance = d;
                best = area;
            }
        }
        return best;
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }

    static int levelOf(String adcode) {
        if (adcode == null || adcode.length() != 6) {
            return LEVEL_UNKNOWN;
        }
        if (adcode.equals("100000")) {
            return LEVEL_COUNTRY;
        }
        if (adcode.endsWith("0000")) {
            return LEVEL_PROVINCE;
        }
        return adcode.endsWith("00") ? LEVEL_CITY : LEVEL_DISTRICT;
    }

    private static String text(JSONObject o, String key) {
        return o.isNull(key) ? "" : o.optString(key, "").trim();
    }

    private static LatLonPoint point(String lat, String lng) {
        try {
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lng);
            return latitude == 0 && longitude == 0 ? null : new LatLonPoint(latitude, longitude);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static final class Area {
        public final String id;
        public final String pid;
        public final String name;
        public final String adcode;
        /** Null when the entry has no coordinates. */
        public final LatLonPoint point;
        Area parent;

        Area(String id, String pid, String name, String adcode, LatLonPoint point) {
            this.id = id;
            this.pid = pid;
            this.name = name;
            this.adcode = adcode;
            this.point = point;
        }

        public Area getParent() {
            return parent;
        }

        int level() {
            return levelOf(adcode);
        }

        private Area ancestor(int level) {
            Area a = this;
            // Bounded walk, so a pid loop in the data cannot hang a search.
            for (int depth = 0; a != null && depth < 8; depth++, a = a.parent) {
                if (a.level() == level) {
                    return a;
                }
            }
            return null;
        }

        public String provinceName() {
            Area a = ancestor(LEVEL_PROVINCE);
            return a == null ? "" : a.name;
        }

        public String provinceCode() {
            Area a = ancestor(LEVEL_PROVINCE);
            return a == null ? "" : a.adcode;
        }

        /** Empty where the area has no city level (e.g. a municipality's district). */
        public String cityName() {
            Area a = ancestor(LEVEL_CITY);
            return a == null ? "" : a.name;
        }

        public String districtName() {
            Area a = ancestor(LEVEL_DISTRICT);
            return a == null ? "" : a.name;
        }

        public String formatAddress() {
            String province = provinceName();
            String city = cityName();
            return province + (city.equals(province) ? "" : city) + districtName();
        }

        /** True when this area or one above it has a name containing the given place. */
        public boolean isUnder(String place) {
            Area a = this;
            for (int depth = 0; a != null && depth < 8; depth++, a = a.parent) {
                if (!a.name.isEmpty() && a.name.contains(place)) {
                    return true;
                }
            }
            return false;
        }

        /** True when the name contains the text or the text contains the name. */
        public boolean matches(String text) {
            return text != null && !text.isEmpty() && !name.isEmpty()
                    && (name.contains(text) || text.contains(name));
        }
    }
}
