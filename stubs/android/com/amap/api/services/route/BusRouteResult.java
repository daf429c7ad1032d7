// Stand-in for AMap SDK (not served by any registry): the paths of a bus route search.
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult {
    private final List<Path> paths;

    public BusRouteResult(List<Path> paths) {
        this.paths = paths;
    }

    public List<Path> getPaths() {
        return paths;
    }
}
