// Stand-in for Baidu Mobads (not served by any registry): keeps which device data the app lets the SDK read; nothing reads it.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean appList = true;
    private static boolean readDeviceId = true;
    private static boolean location = true;

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceId = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }
}
