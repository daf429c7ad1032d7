// Stand-in for JsBridge (not served by any registry): handles a message the page sends; the function is null when the page wants no answer.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
