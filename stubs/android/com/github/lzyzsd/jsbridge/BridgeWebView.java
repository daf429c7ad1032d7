// Stand-in for JsBridge (not served by any registry): a real WebView with a message bridge between the page's window.WebViewJavascriptBridge (injected script) and Java handlers, over a JavaScript interface.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** Name of the JavaScript interface the injected script posts its messages to. */
    public static final String JS_INTERFACE = "__jsBridgeNative";

    private static final String BRIDGE_SCRIPT = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var nativeSide = window." + JS_INTERFACE + ";"
            + "var handlers = {}; var callbacks = {}; var defaultHandler = null; var nextId = 1;"
            + "function post(message) { nativeSide.postMessage(JSON.stringify(message)); }"
            + "function send(handlerName, data, callback) {"
            + "  var message = { data: data };"
            + "  if (handlerName) { message.handlerName = handlerName; }"
            + "  if (callback) { var id = 'js_cb_' + (nextId++); callbacks[id] = callback; message.callbackId = id; }"
            + "  post(message);"
            + "}"
            + "window.WebViewJavascriptBridge = {"
            + "  init: function(handler) { defaultHandler = handler; },"
            + "  send: function(data, callback) { send(null, data, callback); },"
            + "  registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "  callHandler: function(name, data, callback) { send(name, data, callback); },"
            + "  _handleMessageFromNative: function(json) {"
            + "    var message = JSON.parse(json);"
            + "    if (message.responseId) {"
            + "      var callback = callbacks[message.responseId]; delete callbacks[message.responseId];"
            + "      if (callback) { callback(message.responseData); }"
            + "      return;"
            + "    }"
            + "    var respond = message.callbackId"
            + "      ? function(data) { post({ responseId: message.callbackId, responseData: data }); }"
            + "      : function() {};"
            + "    var handler = (message.handlerName && handlers[message.handlerName]) || defaultHandler;"
            + "    if (handler) { handler(message.data, respond); }"
            + "  }"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** Messages sent before the first page finished loading; null afterwards. */
    private List<String> startupMessages = new ArrayList<>();
    private long nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageMessages(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler of that name; its answer, if any, reaches the callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++nextCallbackId);
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        queueMessage(message.toString());
    }

    /** Called by BridgeWebViewClient when a page finished loading: installs the script and sends what waited. */
    void onPageLoaded() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        List<String> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(String message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(String message) {
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private void handlePageMessage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        // When the page asks for no answer, the handler gets null here, whereas JsBridge passes a
        // callback that does nothing.
        CallBackFunction respond = callbackId == null ? null : data -> {
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            queueMessage(response.toString());
        };
        String handlerName = message.optString("handlerName", null);
        // An unknown handler name falls back to the default handler here. In JsBridge, a named
        // message goes only to the handler of that name and is dropped when none is registered.
        BridgeHandler handler = handlerName != null && handlers.containsKey(handlerName)
                ? handlers.get(handlerName) : defaultHandler;
        if (handler != null) {
            handler.handler(message.isNull("data") ? null : message.optString("data"), respond);
        }
    }

    /** The page's side of the bridge: the injected script posts each message here as JSON. */
    public class PageMessages {

        @JavascriptInterface
        public void postMessage(final String json) {
            mainHandler.post(() -> handlePageMessage(json));
        }
    }
}
