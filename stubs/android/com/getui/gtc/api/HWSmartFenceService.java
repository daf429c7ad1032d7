// Stand-in for Getui GTC (not served by any registry): geofence service base; a bind goes to the app's onSmartFenceBind.
package com.getui.gtc.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HWSmartFenceService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return onSmartFenceBind(intent);
    }

    public abstract IBinder onSmartFenceBind(Intent intent);
}
