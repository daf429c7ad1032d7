/*
 * Runnable that starts a query for all profile ids of the running app. run checks a value from the
 * shared restructure instance first. It then builds a b query for the app's package with an empty
 * profile list and type 4, wraps it together with an i_2 built from this task, and submits the
 * request.
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u_2;

import java.util.ArrayList;

/**
 * Description: 查询资料task
 */

final class h_2 implements Runnable {

    public final d_2 b;

    /** 回调 */
    public final IPushRequestCallback a;

    public h_2(d_2 owner, IPushRequestCallback callback) {
        this.b = owner;
        this.a = callback;
    }

    @Override
    public final void run() {
        u_2.b("query all profileIds");

        // Any non-zero value here means sync is unsupported; when a callback is present it
        // receives 8102 and run returns.
        if (com.vivo.push.restructure.a_2.a().g().b() != 0) {
            u_2.b("core not support sync profileInfo");
            if (a != null) {
                a.onError(8102);
                return;
            }
        }

        Context applicationContext = com.vivo.push.restructure.a_2.a().b();

        ArrayList<b> profileIds = new ArrayList<>();

        // The empty list is stored by reference in the query, so the request is sent with no
        // profiles.
        com.vivo.push.d.a.b query = new com.vivo.push.d.a.b(applicationContext.getPackageName(), profileIds, 4);
        com.vivo.push.d.a.a_2 profileRequestWrapper = new com.vivo.push.d.a.a_2(query);
        i_2 profileQueryCallback = new i_2(this);

        com.vivo.push.restructure.request.b pushRequest = new com.vivo.push.restructure.request.b<>(profileRequestWrapper, profileQueryCallback, (byte) 0);

        com.vivo.push.restructure.request.d_2.a().a(pushRequest);
    }
}
