/*
 * Builds forwarding callbacks for events and for properties. Each one carries an EventTracker or
 * StatsTracker delegate only when the volcengine flag is true, and a null delegate otherwise. Each
 * tracker is created on its first enabled request and shared by later calls on the same factory.
 */
package app.provider

import app.pointer.callback.ClassListCallback
import app.pointer.callback.PropertiesCallback
import app.analytics.ForwardingClassCallback
import app.analytics.ForwardingPropertiesCallback
import analytics.autotrack.EventTracker
import analytics.autotrack.StatsTracker

/**
 * The constructor is public, so apart from the shared instance, each separately built factory
 * holds its own pair of trackers.
 */
class SdkFactory {
    private val eventLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EventTracker()
    }
    private val eventTracker: EventTracker by eventLazy

    private val statsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StatsTracker()
    }
    private val statsTracker: StatsTracker by statsLazy

    /**
     * 是否启用 volcengine 埋点
     * true 启用，false 屏蔽
     * null 与 false 相同
     */
    fun createEventTracker(volcengineEnable: Boolean?): ClassListCallback {
        return ForwardingClassCallback(
            delegate = when (volcengineEnable) {
                true -> eventTracker
                else -> null
            }
        )
    }

    /**
     * 是否启用 volcengine 埋点
     * true 启用，false 屏蔽
     * null 与 false 相同
     */
    fun createStatsTracker(volcengineEnable: Boolean?): PropertiesCallback {
        return ForwardingPropertiesCallback(
            delegate = when (volcengineEnable) {
                true -> statsTracker
                else -> null
            }
        )
    }

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SdkFactory()
        }

        val instance: SdkFactory by lazyInstance
    }
}
