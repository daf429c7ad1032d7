// Stand-in for AMap SDK (not served by any registry): the paths of a ride route search.
package com.amap.api.services.route;

import java.util.List;

public class RideRouteResult {
    private final List<Path> paths;

    public RideRouteResult(List<Path> paths) {
        this.paths = paths;
    }

    public List<Path> getPaths() {
        return paths;
    }
}
