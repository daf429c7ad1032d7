// Stand-in for AMap SDK (not served by any registry): the paths of a drive route search.
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult {
    private final List<Path> paths;

    public DriveRouteResult(List<Path> paths) {
        this.paths = paths;
    }

    public List<Path> getPaths() {
        return paths;
    }
}
