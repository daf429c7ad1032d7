/*
 * An OkHttp interceptor that picks network or cache by connectivity. When connected, requests
 * bypass the cache and responses are marked cacheable for 10 seconds. When offline, requests are
 * served only from cache and responses allow up to an hour (3600 seconds) of staleness.
 */
package net.jalvovia;

import network.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CacheInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (NetworkUtils.isConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        } else {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response originalResponse = chain.proceed(request);
        // Connectivity is checked again after the call, so if the state changed during the
        // request, the header branch follows the new state.
        if (NetworkUtils.isConnected()) {
            int maxAge = 10;
            return originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + maxAge).build();
        } else {
            int maxStale = 60 * 60;
            return originalResponse.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
        }
    }
}
