/*
 * Keeps one account authenticator for the whole process, created under a lock on the first
 * onCreate and shared by every instance of this service; each bind returns that authenticator's
 * binder.
 */
package com.daltato.push.yppush.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UserAuthenticatorService extends Service {

    private static UserAccountAuthenticator sAccountAuthenticator = null;
    private static final Object sAccountLock = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        return sAccountAuthenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        synchronized (sAccountLock) {
            if (sAccountAuthenticator == null) {
                sAccountAuthenticator = new UserAccountAuthenticator(
                        getApplicationContext());
            }
        }
    }
}
