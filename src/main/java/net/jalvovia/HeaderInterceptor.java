/*
 * An interceptor that copies a fixed header map onto every outgoing request, logs each pair and
 * then passes the request on down the chain.
 */
package net.jalvovia;

import app.log.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class HeaderInterceptor implements Interceptor {

    public Map<String, String> headers;

    public HeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // A null or empty map leaves the request unchanged. addHeader appends rather than
        // replaces, so a key the request already carries is sent twice.
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                Logger.log("请求头    " + key + "     " + headers.get(key));
                requestBuilder.addHeader(key, headers.get(key)).build();
            }
        }
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

}
