/*
 * Configures the shared HTTP layer through HttpConfig and keeps ServiceFactory in step with URL
 * changes. init first registers callbacks that save and read the network environment under
 * KEY_APP_ENV, then stores the caller's header provider. Only when HttpConfig has no base URL yet
 * does it also set the base URL, the static headers and a per-request header provider. Per-request
 * headers are rebuilt from commonHeaderProvider on every call, so later changes to the provider
 * take effect. A URL-type listener switches the URL type and rebuilds BaseUrl and ServiceFactory
 * when a reported URL matches the current prefix.
 */
package app.client

import app.config.UrlConfig
import app.hash.HashUtil
import app.http.HttpConfig
import app.network.NetEnvChangeListener
import app.network.NetEnvManager
import app.storage.KeyValueStore
import device.info.CallUtil
import device.info.DeviceInfo
import storage.service.ServiceLocator
import java.util.concurrent.atomic.AtomicBoolean

object ApiConfig {
    /**
     * Created from ServiceLocator on first use; it only holds the KEY_APP_ENV value.
     */
    private val tracker: KeyValueStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceLocator.getRegistry() }
    /**
     * A report that arrives while a switch is running is dropped, not queued.
     */
    private val resetting = AtomicBoolean(false)


    /**
     * While this is null, getCommonHeaders returns only channel, set to an empty string.
     */
    var commonHeaderProvider: (() -> CommonHeader)? = null

    fun getCommonHeaders(): Map<String, String> {
        val head = mutableMapOf<String, String>()
        val commonHeader = commonHeaderProvider?.invoke()
        val header = commonHeader?.zpUserHeaderProvider?.invoke()
        if (header != null) {
            // A user field is added only when it is non-null, so a null token leaves x-token out
            // instead of sending it empty.
            header.uid?.run { head["uid"] = this }
            header.token?.run { head["x-token"] = this }
            header.key?.run { head["key"] = this }
        }
        head["channel"] = commonHeader?.channel ?: ""
        if (commonHeader?.imei?.isNotBlank() == true) {
            // Device identifiers go through HashUtil.encryption and are sent only when non-blank,
            // so an imei of " " omits the imei header.
            head["imei"] = HashUtil.encryption(commonHeader.imei)
        }
        if (commonHeader?.meid?.isNotBlank() == true) {
            head["meid"] = HashUtil.encryption(commonHeader.meid)
        }
        if (commonHeader?.oaid?.isNotBlank() == true) {
            head["oaid"] = HashUtil.encryption(commonHeader.oaid)
        }
        return head
    }

    /**
     * Computed once, when init calls addStaticHeaders; the version name is written under both
     * version_name and Version.
     */
    private fun getStaticHeaders(): Map<String, String> {
        val head = mutableMapOf<String, String>()
        val context = DeviceInfo.context
        head["version_name"] = CallUtil.getVersionName(context)
        head["Version"] = CallUtil.getVersionName(context)
        head["system-version"] = CallUtil.getSystemVersion()
        head["equipment"] = ""
        head["Source"] = "Android"
        return head
    }

    fun getBaseUrl() = BaseUrl.getUrl()

    private fun configureEnvironment(isDebug: Boolean) {
        // Non-debug uses the fixed URL unless the app.baseUrl setting points elsewhere; debug reads BaseUrl.
        if (isDebug) {
            HttpConfig.setBaseUrl(BaseUrl.getUrl())
        } else {
            HttpConfig.setBaseUrl(System.getProperty("app.baseUrl", "https://api.service.example/")!!)
        }
        // ServiceFactory is cleared after BaseUrl.resetUrl, so the next getService builds Retrofit
        // from the reset BaseUrl value.
        HttpConfig.setUrlTypeListener { url ->
            if (UrlConfig.isCurrentUrlPrefix(url) && resetting.compareAndSet(false, true)) {
                UrlConfig.switchUrlType(url)
                BaseUrl.resetUrl()
                ServiceFactory.reset()
                // Releases the guard so that later matching reports can trigger a switch again.
                resetting.getAndSet(false)
            }
        }
    }

    private fun setHeaderProvider() {
        HttpConfig.setHeadersProvider { getCommonHeaders() }
    }

    private fun addStaticHeaders() {
        HttpConfig.addStaticHeaders(getStaticHeaders())
    }

    /**
     * The listener registration and the provider assignment run on every call. The environment and
     * header setup run only while HttpConfig lacks a base URL. The header lambda reads the field
     * each time, so a repeat init still swaps the provider.
     */
    fun init(isDebug: Boolean, commonHeaderProvider: () -> CommonHeader) {
        registerEnvListeners()
        this.commonHeaderProvider = commonHeaderProvider
        if (!HttpConfig.hasBaseUrl()) {
            configureEnvironment(isDebug)
            addStaticHeaders()
            setHeaderProvider()
        }
    }

    private fun registerEnvListeners() {
        NetEnvManager.registerEnvCallbacks(
            saveNetEnv = { envType ->
                tracker.putString("KEY_APP_ENV", envType)
            },
            getNetEnv = {
                tracker.getString("KEY_APP_ENV", "")!!
            }
        )

        // The object overrides nothing, so every callback uses the interface's default
        // implementation.
        NetEnvManager.addNetEnvChangeListener(object : NetEnvChangeListener {})
    }
}
