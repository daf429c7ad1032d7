// Stand-in for JsBridge (not served by any registry): answers one bridge message with data.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
