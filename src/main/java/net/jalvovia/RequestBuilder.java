/*
 * A fluent builder that collects the URL, method, headers and several parameter maps, then in
 * request() builds a fresh OkHttp client and Retrofit ApiService and returns an Observable of the
 * parsed response. RequestHelper.observe reads the maps and the service back through the getters,
 * performs the call and emits the body string. request() then parses that string into responseType
 * and passes it through unwrap. baseUrl, url and responseType must be set before request(); method
 * only needs setting for GET.
 */
package net.jalvovia;

import androidx.annotation.StringRes;

import com.alibaba.fastjson.JSON;
import com.base.application.BaseApplication;
import com.google.gson.GsonBuilder;

import json.JsonUtils;

import app.log.Logger;

import app.text.StringUtils;

import okhttp3.OkHttpClient;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("ALL")
public class RequestBuilder<T> {

    /**
     * RequestHelper compares only against GET_METHOD, so any other method value, including null,
     * sends a POST.
     */
    public static String POST_METHOD = "TYPE_POST";
    public static String GET_METHOD = "TYPE_GET";

    public String method;

    public String baseUrl;

    public String url;

    public String getUrl() {
        return url;
    }

    /**
     * Must be set before request(); parseResponse hands it to both JSON libraries.
     */
    public Type responseType;

    /**
     * Serialized as one JSON string in the multipart field named data. RequestHelper also writes
     * the flattened listParams entries into this same map.
     */
    public Map<String, String> dataBody = new HashMap<>();

    /**
     * Each entry becomes its own multipart form field. When this map is empty, RequestHelper adds
     * an empty timestamp field instead.
     */
    public Map<String, String> commonBody = new HashMap<>();

    /**
     * Flattened into dataBody as indexed keys before serialization, e.g. ids=[a,b] becomes
     * ids[0]=a and ids[1]=b.
     */
    public Map<String, List<String>> listParams = new HashMap<>();

    /**
     * Sent as URL query parameters for both GET and POST.
     */
    public Map<String, String> queryParams = new HashMap<>();

    public Map<String, String> headers = new HashMap<>();

    public Map<String, String> imageParams = new HashMap<>();

    /**
     * Values are local file paths, but every file is sent under the field name video.
     */
    public Map<String, String> videoParams = new HashMap<>();

    public Map<String, String> extraParams = new HashMap<>();

    /**
     * When true, request() adds CacheInterceptor as a network interceptor.
     */
    public boolean cacheEnabled = false;

    /**
     * Assigned in request() before observe runs, and read by RequestHelper through getService();
     * it is null until then.
     */
    public ApiService service;

    public OkHttpClient client;

    /**
     * Static: every create3 call replaces it. request() builds its client from its own builder.
     */
    public static OkHttpClient.Builder okHttpBuilder;

    /**
     * Returns a fresh instance with empty parameter maps and caching turned off.
     */
    public static <T> RequestBuilder<T> create3() {
        RequestBuilder<T> requestBuilder = new RequestBuilder<>();
        okHttpBuilder = new OkHttpClient.Builder();
        return requestBuilder;

    }
    /**
     * Tries JsonUtils first. If that throws, the stack trace is printed and fastjson parses the
     * same string, so a fastjson failure reaches subscribers as onError. A null from RxJava 2's
     * map also ends the stream with an error.
     */
    private Object parseResponse(String json) throws Exception {
        try {
            return JsonUtils.fromJson(json, responseType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return JSON.parseObject(json, responseType);
    }

    /**
     * Returns its argument as given, whatever its type.
     */
    public static Object unwrap(Object o) throws Exception {
        if (o instanceof ApiResponse) {
            ApiResponse response = (ApiResponse) o;
        }
        return o;
    }

    /**
     * Values that StringUtils.isNotEmpty rejects are skipped, and a repeated key overwrites the
     * earlier value.
     */
    public RequestBuilder<T> addCommonParam(String key, String value) {
        if (StringUtils.isNotEmpty(value)) {
            commonBody.put(key, value);
        }
        return this;
    }

    /**
     * Uses the same filter as addCommonParam but stores the trimmed value, so " 42 " is stored as
     * "42".
     */
    public RequestBuilder<T> addParam(String key, String value) {
        if (StringUtils.isNotEmpty(value)) {
            dataBody.put(key, value.trim());
        }
        return this;
    }

    /**
     * Only null is rejected here, so an empty string is still sent as a header value.
     */
    public RequestBuilder<T> addHeader(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return this;
    }


    /**
     * Uses the same emptiness filter; a repeated key replaces the earlier value.
     */
    public RequestBuilder<T> addQueryParam(String key, String value) {
        if (StringUtils.isNotEmpty(value)) {
            queryParams.put(key, value);
        }
        return this;
    }

    public Map<String, List<String>> getListParams() {
        return listParams;
    }

    public Map<String, String> getDataBody() {
        return dataBody;
    }

    public Map<String, String> getCommonBody() {
        return commonBody;
    }

    public Map<String, String> getImageParams() {
        return imageParams;
    }

    public ApiService getService() {
        return service;
    }

    public String getMethod() {
        return method;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getVideoParams() {
        return videoParams;
    }

    /**
     * Each call builds a new client with the header map, 30-second connect, read and write
     * timeouts and no proxy, then a Retrofit service. Nothing runs until subscription, and the
     * HTTP call inside is blocking, so on Android the subscription must run off the main thread.
     */
    public Observable<T> request() {
        Logger.log(getBaseUrl() + url);
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder
                .addInterceptor(new HeaderInterceptor(headers))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY);
        // Network interceptors run only for calls that reach the network, after the
        // application-level header interceptor.
        if (cacheEnabled) {
            okHttpBuilder.addNetworkInterceptor(new CacheInterceptor());
        }
        client = okHttpBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit's built-in handling of ResponseBody takes precedence over the Gson converter
        // for ApiService's methods, so typed parsing happens in parseResponse instead.
        builder.baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().setLenient().create()));
        service = builder.build().create(ApiService.class);

        // Each emitted string, whether a real body or a synthesized error envelope, is parsed into
        // responseType and then passed through unwrap. The cast is unchecked, so T must match
        // responseType.
        return (Observable<T>) RequestHelper.observe(this)
                .map(this::parseResponse)
                .map(RequestBuilder::unwrap);
    }

    public RequestBuilder<T> setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RequestBuilder<T> enableCache() {
        this.cacheEnabled = true;
        return this;
    }

    public RequestBuilder<T> setMethod(String method) {
        this.method = method;
        return this;
    }

    public RequestBuilder<T> setResponseType(Type responseType) {
        this.responseType = responseType;
        return this;
    }

    /**
     * Resolves the string resource through the application instance at call time, so the
     * application must already exist.
     */
    public RequestBuilder<T> setUrlFromRes(@StringRes int url) {
        this.url = BaseApplication.getInstance().getString(url);
        return this;
    }

    public RequestBuilder<T> setUrl(String url) {
        this.url = url;
        return this;
    }

}
