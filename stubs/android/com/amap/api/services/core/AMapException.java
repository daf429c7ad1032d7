// Stand-in for AMap SDK (not served by any registry): the services' error type and the result codes the stand-ins report.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** No AMap server is reachable here, so searches that need one (routes) report this. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1802;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException() {
    }

    public AMapException(String message) {
        super(message);
    }
}
