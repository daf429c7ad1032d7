// Stand-in for Umeng one-key login (not served by any registry): the answer to a masked-number request.
package com.umeng.umverify.listener;

import com.umeng.umverify.model.UMLoginPhoneInfo;

public interface UMOnLoginPhoneListener {

    void onGetLoginPhone(UMLoginPhoneInfo info);

    void onGetFailed(String message);
}
