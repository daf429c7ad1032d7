/*
 * Holds process-wide header and parameter maps for network requests. setHeaderProvider must be
 * called first. It hooks environment persistence into the key-value store, stores the provider,
 * then fills the common, system and app param maps. getAllHeaders copies the app and common
 * params, while getNetHeaders rebuilds device and user headers from the provider on every call.
 */
package app.net

import app.config.ChannelConfig
import app.log.AuthLogger
import app.network.NetEnvChangeListener
import app.network.NetEnvManager
import app.storage.KeyValueStore
import com.daltato.net.media.JavaNetHeader
import com.daltato.net.media.R
import device.info.CallUtil
import device.info.DeviceInfo
import storage.service.ServiceLocator

/**
 * 网络配置
 */
object NetConfig {

    /**
     * Null until setHeaderProvider runs; while it is null, getNetHeaders returns an empty map.
     */
    var javaNetHeaderProvider: (() -> JavaNetHeader)? = null
    val appParams = mutableMapOf<String, String>()
    val systemParams = mutableMapOf<String, String>()
    val commonParams = mutableMapOf<String, String>()

    /**
     * 获取本地KV
     */
    val client: KeyValueStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceLocator.getRegistry()
    }

    /**
     * Returns a new map on each call, so values such as token follow the provider's current state.
     * The ext-header provider is invoked once for each of its two optional fields.
     */
    fun getNetHeaders() = mutableMapOf<String, String>().apply {
        javaNetHeaderProvider?.invoke()?.let {
            val userHeader = it.javaUserProvider()
            put("brand", CallUtil.getBrand())
            put("model", CallUtil.getModel())
            put("advertisingId", it.oaid)
            put("imei", it.imei)
            put("deviceId", it.androidId)
            DeviceInfo.getDeviceName()?.takeIf { it.isNotBlank() }?.let { deviceName ->
                put("deviceName", deviceName)
            }
            put("token", userHeader.token)
            it.javaExtHeaderProvider?.invoke()?.trackSeed?.let { trackSeed ->
                put("track_seed", trackSeed)
            }
            it.javaExtHeaderProvider?.invoke()?.occVersion?.let { occVersion ->
                put("occversion", occVersion)
            }
        }
        //日志中不输出token
        AuthLogger.logger.i("MediaNetConfig", (this - "token").toString())
    }

    /**
     * Common params are put after app params, so they win on duplicate keys. systemParams are not
     * included.
     */
    fun getAllHeaders() =
        HashMap<String, String>(appParams.size + commonParams.size).apply {
            appParams.let { putAll(it) }
            commonParams.let { putAll(it) }
        }

    fun setHeaderProvider(javaNetHeaderProvider: () -> JavaNetHeader) {
        registerEnvListeners()
        // Assigned before initDefaults, because initDefaults invokes the provider to read the
        // channel.
        this.javaNetHeaderProvider = javaNetHeaderProvider
        initDefaults()
    }

    private fun registerEnvListeners() {
        val netEnvManager = NetEnvManager.apply {
            // Persists the selected environment under KEY_APP_ENV; reading falls back to an empty
            // string when nothing is stored.
            registerEnvCallbacks(
                saveNetEnv = {
                    client.putString("KEY_APP_ENV", it)
                },
                getNetEnv = {
                    client.getString("KEY_APP_ENV", "")!!
                }
            )
        }
        netEnvManager.addNetEnvChangeListener(object : NetEnvChangeListener {

        })
    }

    private fun initDefaults() {
        val context = DeviceInfo.context
        val header = javaNetHeaderProvider?.invoke()
        commonParams.let {
            it["os"] = "ANDROID"
            it["runtime"] = "ANDROID"
            it["business"] = ChannelConfig.getChannelTag()
            it["packageName"] = DeviceInfo.getPackageName()
            it["osVersion"] = CallUtil.getSystemVersion()
            it["runtimeVersion"] = CallUtil.getSystemVersion()
            it["packageVersion"] = CallUtil.getVersionName(context)
            // The same source value also goes into systemParams, so both maps carry it.
            it["source"] = context.getString(R.string.header_source_app_differentiate)
        }
        systemParams.let {
            it["appVersion"] = CallUtil.getVersionName(context)
            it["system"] = "ANDROID"
            it["systemVersion"] = CallUtil.getSystemVersion()
            it["platform"] = "android"
            it["source"] = context.getString(R.string.header_source_app_differentiate)
        }
        appParams.let {
            // The channel is empty when no provider is set.
            it["channel"] = header?.channel ?: ""
            it["sdkVersion"] = "1.0.1"
        }


    }
}
