package analytics

import android.content.Context
import app.analytics2.EventTracker
import app.pointer.PointerRegistryHolder

/** One entry for the app's analytics: custom counted events and property events. */
object Analytics {

    /** Counts the custom event [eventId]. */
    @JvmStatic
    fun trackEvent(context: Context, eventId: String) = EventTracker.trackEvent(context, eventId)

    /** Reports [pointer] with its properties. */
    @JvmStatic
    fun track(pointer: PointerData) = PointerRegistryHolder.register(pointer)
}
