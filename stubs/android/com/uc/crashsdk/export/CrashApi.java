// Stand-in for the UC crash SDK (not served by any registry): takes custom crash info; reports nothing.
package com.uc.crashsdk.export;

import android.os.Bundle;

public class CrashApi {

    private static final CrashApi INSTANCE = new CrashApi();

    private CrashApi() {
    }

    public static CrashApi getInstance() {
        return INSTANCE;
    }

    public void updateCustomInfo(Bundle info) {
    }
}
