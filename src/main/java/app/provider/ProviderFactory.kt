/*
 * Hands out one shared, lazily built factory whose callbacks forward to AdConfig when the
 * volcengine flag is true and get a null delegate otherwise.
 */
package app.provider

import app.pointer.callback.PointerCallback
import app.analytics.ForwardingPointerCallback
import analytics.autotrack.AdConfig

class ProviderFactory private constructor() {
    private val lazyHelper = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdConfig()
    }
    private val helper: AdConfig by lazyHelper

    /**
     * 是否启用 volcengine 埋点
     * true 启用，false 屏蔽
     * null 与 false 相同
     */
    fun create(volcengineEnable: Boolean?): PointerCallback {
        return ForwardingPointerCallback(
            delegate = when (volcengineEnable) {
                true -> helper
                else -> null
            }
        )
    }

    fun createDefault(): PointerCallback {
        // Same as create(true), so AdConfig is always attached.
        return create(true)
    }

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ProviderFactory()
        }

        val instance: ProviderFactory by lazyInstance
    }
}
