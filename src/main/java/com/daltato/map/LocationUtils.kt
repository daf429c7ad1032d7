/*
 * Wraps a single-fix AMap location client. The constructor marks privacy consent, builds the
 * client on the application context and sets high-accuracy, one-shot options. When the context is
 * a LifecycleOwner, it also destroys the client on ON_DESTROY. requestLocation() either answers at
 * once from the shared lastResult or restarts the client. The SDK listener then feeds onLocation,
 * which wraps the fix in a LocationResult for callback. Because lastResult lives in the companion
 * object, all instances share it, and with cacheEnabled the callback receives that shared value
 * rather than the fresh result.
 */
package com.daltato.map

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config.DebugSettings
import app.log.Logger
import app.map.location.LocationResult
import app.privacy.PrivacyAgreeEntity
import app.privacy.PrivacyShowEntity
import app.privacy.PrivacyUpdater
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationUtils(
    context: Context,
    private val cacheEnabled: Boolean = true,
    private val callback: ((LocationResult?) -> Unit)? = null
) {

    private var timeoutMillis: Long = 60_000L
    private val clientOption: AMapLocationClientOption by lazy { AMapLocationClientOption() }
    /**
     * Kept in a field so that destroy() can unregister the same listener object.
     */
    private val locationListener: AMapLocationListener = AMapLocationListener { location ->
        onLocation(location)
    }

    /**
     * Stays null if construction in init throws. Every later use goes through ?., so calls then do
     * nothing.
     */
    private var client: AMapLocationClient? = null
    private var mockEnabled = false

    init {
        // Any exception in this block is swallowed and printed only in debug builds, so client may
        // stay null.
        try {
            PrivacyUpdater.updateShow(PrivacyShowEntity(context, true, true))
            PrivacyUpdater.updateAgree(PrivacyAgreeEntity(context, true))
            client = AMapLocationClient(context.applicationContext)
            // Only a context that is a LifecycleOwner gets automatic cleanup. Any other caller
            // must call destroy() itself.
            val page = context as? LifecycleOwner
            if (page != null) {
                // Launched on the main dispatcher because Lifecycle.addObserver must be called on
                // the main thread.
                page.lifecycleScope.launch(Dispatchers.Main) {
                    val lifecycle = page.lifecycle
                    Logger.info("LocationUtils", "page=$lifecycle addObserver")
                    lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                Logger.info("LocationUtils", "page=$lifecycle OnDestroy")
                                // destroy() runs before client is cleared, so it still reaches the
                                // live client. The observer then removes itself, so it fires only
                                // once.
                                destroy()
                                client = null
                                lifecycle.removeObserver(this)
                            }
                        }
                    })
                }
            }
        } catch (e: Exception) {
            if (DebugSettings.isDebug()) e.printStackTrace()
        }
        // Outside the try, so the listener and options are applied whenever a client exists.
        client?.setLocationListener(locationListener)
        clientOption.apply {
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            // Each startLocation yields one fix. cacheEnabled switches the SDK's latest-fix and
            // cache options together with this class's own use of lastResult.
            setOnceLocation(true)
            setSensorEnable(true)
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
            setOnceLocationLatest(cacheEnabled)
            setLocationCacheEnable(cacheEnabled)
            setHttpTimeOut(3000L)
        }
        client?.setLocationOption(clientOption)
    }

    companion object {
        /**
         * Shared by every instance. It is set only on a fix with errorCode 0 and is never cleared
         * in this class.
         */
        var lastResult: LocationResult? = null
    }

    /**
     * Invoked by the listener. A null location produces no callback at all.
     */
    private fun onLocation(location: AMapLocation?) {
        if (location != null) {
            Logger.debug("****vvvvv", "$cacheEnabled: $location")
            if (DebugSettings.isDebug() && mockEnabled) {
                when ((0..3).random()) {
                    0 -> {
                        location.city = "达州市"
                        location.cityCode = "0818"
                        location.province = "四川省"
                        location.adCode = "511702"
                        location.address = "凤凰山风景区"
                        location.district = "通川区"
                        location.longitude = 107.509759
                        location.latitude = 31.229108
                    }
                    1 -> {
                        location.city = "西安市"
                        location.cityCode = "029"
                        location.province = "陕西省"
                        location.adCode = "610101"
                        location.address = "首创国际城"
                        location.district = "未央区"
                        location.longitude = 108.948391
                        location.latitude = 34.363420
                    }
                    2 -> {
                        location.city = "北京市"
                        location.cityCode = "010"
                        location.province = "北京市"
                        location.adCode = "110108"
                        location.address = "北京动物园"
                        location.district = "海淀区"
                        location.longitude = 116.357328
                        location.latitude = 39.946873
                    }
                    3 -> {
                        location.city = "上海市"
                        location.cityCode = "021"
                        location.province = "上海市"
                        location.adCode = "310109"
                        location.address = "东方明珠公园"
                        location.district = "虹口区"
                        location.longitude = 121.506846
                        location.latitude = 31.246815
                    }
                }
            }
            val entity = LocationResult()
            // Any nonzero errorCode yields a result with code -1 and no data, and lastResult keeps
            // its older value.
            if (location.errorCode == 0) {
                entity.data = location
                entity.code = 0
                lastResult = entity
            } else {
                entity.code = -1
            }
            // Without the cache, the fresh entity is delivered, success or failure. With the
            // cache, lastResult is delivered, so a failed fix reports the previous success, or
            // null if none has happened yet.
            if (!cacheEnabled) {
                callback?.invoke(entity)
            } else {
                callback?.invoke(lastResult)
            }
        }
    }

    fun requestLocation() {
        // With cacheEnabled and a stored result, the callback fires synchronously and no new fix
        // is requested. Every other case restarts the client, stopping it first so a running
        // request is reset.
        if (lastResult != null) {
            if (cacheEnabled) {
                callback?.invoke(lastResult)
            } else {
                client?.stopLocation()
                client?.startLocation()
            }
        } else {
            client?.stopLocation()
            client?.startLocation()
        }
        if (DebugSettings.isDebug()) {
            Log.e("****", "version: ${client?.getVersion()}")
        }
    }

    /**
     * Unregisters the listener, stops the client and then releases it. The client field stays
     * non-null here; only the lifecycle observer sets it to null.
     */
    fun destroy() {
        client?.unRegisterLocationListener(locationListener)
        client?.stopLocation()
        client?.onDestroy()
    }
}
