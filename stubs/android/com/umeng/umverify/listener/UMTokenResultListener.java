// Stand-in for Umeng one-key login (not served by any registry): the answer to an environment check or token request.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
