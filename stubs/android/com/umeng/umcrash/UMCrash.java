// Stand-in for Umeng crash SDK (not served by any registry): takes the crash switches and app version; reports no crash anywhere.
package com.umeng.umcrash;

import android.os.Bundle;

public class UMCrash {

    public static void initConfig(Bundle config) {
    }

    public static void setAppVersion(String versionName, String buildType, String versionCode) {
    }
}
