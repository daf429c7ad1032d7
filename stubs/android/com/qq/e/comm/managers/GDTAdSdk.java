// Stand-in for Tencent GDT ads (not served by any registry): keeps the app id it is started with; there is no ad service behind it.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
