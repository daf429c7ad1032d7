// Stand-in for the EFS launch-trace SDK (not served by any registry): takes the app's launch trace marks; measures and sends nothing.
package com.efs.sdk.launch;

import android.app.Application;

public class LaunchManager {

    public static void onTraceApp(Application application, String key, boolean end) {
    }
}
