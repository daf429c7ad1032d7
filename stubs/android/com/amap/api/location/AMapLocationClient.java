// Stand-in for AMap SDK (not served by any registry): delivers, on the main thread, the fix a test sets (setStubLocation) or the system property stubs.location gives, else a fix carrying an error code.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** Format: lat,lng[,province[,city[,district[,address[,adCode[,cityCode]]]]]] */
    public static final String LOCATION_PROPERTY = "stubs.location";
    private static final String PROVIDER = "stubs";

    private static boolean privacyContains;
    private static boolean privacyShow;
    private static boolean privacyAgree;
    private static AMapLocation stubLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile boolean started;

    /** Like the SDK, refuses to start before the privacy notice was shown and agreed to. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyContains || !privacyShow || !privacyAgree) {
            throw new Exception("privacy not agreed: call updatePrivacyShow and updatePrivacyAgree first");
        }
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }

    /** Sets the fix every later startLocation delivers (a copy each time); null clears it. */
    public static synchronized void setStubLocation(AMapLocation location) {
        stubLocation = location;
    }

    /**
     * Fixed text, where the SDK returns its own version string.
     */
    public String getVersion() {
        return "stand-in";
    }

    public void setLocationListener(AMapLocationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** One fix per start; a stop before it arrives drops it. */
    public void startLocation() {
        started = true;
        final AMapLocation fix = currentFix();
        mainHandler.post(() -> {
            if (!started) {
                return;
            }
            // Without onceLocation the SDK keeps sending fixes at the option's interval until
            // stopped; this stub sends one fix per start and only leaves started set.
            if (option.isOnceLocation()) {
                started = false;
            }
            List<AMapLocationListener> targets;
            synchronized (listeners) {
                targets = new ArrayList<>(listeners);
            }
            for (AMapLocationListener listener : targets) {
                listener.onLocationChanged(new AMapLocation(fix));
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        synchronized (listeners) {
            listeners.clear();
        }
    }

    private static AMapLocation currentFix() {
        AMapLocation given;
        synchronized (AMapLocationClient.class) {
            given = stubLocation;
        }
        if (given != null) {
            AMapLocation fix = new AMapLocation(given);
            fix.setTime(System.currentTimeMillis());
            return fix;
        }
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            return failure("no location given: set " + LOCATION_PROPERTY + "=lat,lng,province,city,district,address");
        }
        String[] parts = setting.split(",", -1);
        AMapLocation fix = new AMapLocation(PROVIDER);
        try {
            fix.setLatitude(Double.parseDouble(parts[0].trim()));
            fix.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return failure(LOCATION_PROPERTY + " does not start with lat,lng: " + setting);
        }
        fix.setProvince(part(parts, 2));
        fix.setCity(part(parts, 3));
        fix.setDistrict(part(parts, 4));
        fix.setAddress(part(parts, 5));
        fix.setAdCode(part(parts, 6));
        fix.setCityCode(part(parts, 7));
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : null;
    }

    private static AMapLocation failure(String info) {
        AMapLocation fix = new AMapLocation(PROVIDER);
        fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        fix.setErrorInfo(info);
        return fix;
    }
}
