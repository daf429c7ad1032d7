// Stand-in for AMap SDK (not served by any registry): one planned route's length (metres) and duration (seconds).
package com.amap.api.services.route;

public class Path {
    private final float distance;
    private final long duration;

    public Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
