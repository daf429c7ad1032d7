// Stand-in for the iFlytek speech SDK (not served by any registry): told the result code of creating a recognizer.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
