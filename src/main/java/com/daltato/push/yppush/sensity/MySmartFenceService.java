/*
 * Logs the current process name on every bind, and when the intent carries the geofence action
 * also starts the IM entry with the SENSITIVE activation type; any other or missing intent gets
 * only the log line.
 */
package com.daltato.push.yppush.sensity;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.getui.gtc.api.HWSmartFenceService;
import com.daltato.push.activeListener.ACTIVE_TYPE;
import com.daltato.push.im.IMEntry;

import java.sql.DriverManager;

import device.info.ProcessInfoHelper;

public class MySmartFenceService extends HWSmartFenceService {

    public static final String ACTION = "com.huawei.hms.location.action.gt.geofence";

    @Override
    public IBinder onSmartFenceBind(Intent intent) {
        DriverManager.println("getui_yp sensity process name:"
                + new ProcessInfoHelper().getCurrentProcessName(MySmartFenceService.this));

        if (intent != null) {
            String action = intent.getAction();

            if (ACTION.equals(action)) {
                intent.getStringExtra("fenceId");// 围栏ID
                intent.getStringExtra("geoId");// 围栏内外状态
                IMEntry.INSTANCE.activeEntry(getApplicationContext(), false, ACTIVE_TYPE.SENSITIVE);
            }
        }
        // A fresh empty Binder is returned on every bind, matched or not, so the caller gets a
        // non-null binder even for a null intent.
        return new Binder();
    }

}
