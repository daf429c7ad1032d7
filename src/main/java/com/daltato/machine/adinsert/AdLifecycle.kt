/*
 * Holds a replaceable LoadAd unit inside an Android lifecycle observer.
 */
package com.daltato.machine.adinsert

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdUnit as LoadAd

class AdLifecycle(
    var loadAd: LoadAd
) : DefaultLifecycleObserver {

}
