// Stand-in for AMap SDK (not served by any registry): a walking route answer; the app reads nothing from it.
package com.amap.api.services.route;

public class WalkRouteResult {
}
