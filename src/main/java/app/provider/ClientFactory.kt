/*
 * Hands out one shared, lazily built factory that wraps SettingsConfig in a ForwardingInitCallback
 * when the volcengine flag is true and passes a null delegate otherwise.
 */
package app.provider

import app.pointer.callback.PointInitListener
import app.analytics.ForwardingInitCallback
import app.log.Logger
import analytics.autotrack.SettingsConfig

class ClientFactory private constructor() {
    private val lazyConfig = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SettingsConfig()
    }
    private val config: SettingsConfig by lazyConfig

    private val lazyLogger = lazy {
        Logger()
    }
    private val logger: Logger by lazyLogger

    /**
     * 是否启用 volcengine 埋点
     * true 启用，false 屏蔽
     * null 与 false 相同
     */
    fun create(volcengineEnable: Boolean? = false): PointInitListener {
        // config is read only in the true branch, so SettingsConfig is built on the first enabled
        // call and reused afterwards.
        return ForwardingInitCallback(
            delegate = when (volcengineEnable) {
                true -> config
                else -> null
            }
        )
    }

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ClientFactory()
        }

        val instance: ClientFactory by lazyInstance
    }
}
