// Stand-in for Getui push (not served by any registry): the keep-alive activity/service report their creation here; nothing follows.
package com.igexin.sdk;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

public class GTServiceManager {

    private static final GTServiceManager INSTANCE = new GTServiceManager();

    private GTServiceManager() {
    }

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreate(Activity activity) {
    }

    public void onServiceCreate(Service service, Intent intent) {
    }
}
