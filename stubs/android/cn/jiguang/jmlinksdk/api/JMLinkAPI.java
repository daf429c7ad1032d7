// Stand-in for JMLink (not served by any registry): routes a deep-link uri's query parameters to the registered callback.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JMLinkAPI {

    /** Response.type of parameters read from a routed uri. */
    public static final int TYPE_ROUTED = 1;

    public interface Callback {
        void execute(Response response);
    }

    public static final class Response {
        public final Map<String, String> paramMap;
        public final Uri uri;
        public final String source;
        public final int type;

        Response(Map<String, String> paramMap, Uri uri, String source, int type) {
            this.paramMap = paramMap;
            this.uri = uri;
            this.source = source;
            this.type = type;
        }
    }

    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private final Map<String, String> params = new LinkedHashMap<>();
    private Callback callback;

    private JMLinkAPI() {
    }

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
    }

    public void init(Context context) {
    }

    /** No method in this build carries the router annotation, so there is nothing to register. */
    public void registerWithAnnotation() {
    }

    /** Links copied to the clipboard are not read here. */
    public void enabledClip(boolean enabled) {
    }

    /** The latest callback replaces any earlier one. */
    public synchronized void register(Callback callback) {
        this.callback = callback;
    }

    /** The parameters of the last routed link (empty before any). */
    public synchronized Map<String, String> getParams() {
        return new HashMap<>(params);
    }

    /** Takes the uri's query parameters as the link parameters and hands them to the callback; a null uri routes nothing. */
    public void routerV2(Uri uri) {
        if (uri == null) {
            return;
        }
        Map<String, String> found = new LinkedHashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                found.put(name, value == null ? "" : value);
            }
        }
        Callback target;
        synchronized (this) {
            params.clear();
            params.putAll(found);
            target = callback;
        }
        if (target != null) {
            target.execute(new Response(new HashMap<>(found), uri, uri.getScheme(), TYPE_ROUTED));
        }
    }
}
