// Stand-in for Tencent GDT ads (not served by any registry): keeps whether the app allows location; nothing reads a location.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static boolean allowLocation = true;

    public static void setAllowLocation(boolean allow) {
        allowLocation = allow;
    }
}
