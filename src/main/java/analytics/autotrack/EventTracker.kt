package analytics.autotrack

import app.pointer.callback.ClassListCallback
import tracking.AutoTrackConfig

/** Hands the classes the analytics auto-track must leave out to AutoTrackConfig. */
class EventTracker : ClassListCallback {

    override fun onClassList(clazz: List<Class<*>>?) {
        AutoTrackConfig.addIgnoredPages(clazz?.toTypedArray())
    }
}
