/*
 * Holds a type selector and five candidate event names, and report() sends the one whose slot
 * number matches type.
 */
package ads

import android.content.Context
import app.analytics2.EventTracker

class EventRouter(val context: Context) {


    var type: String? = null
    var value1: String? = null
    var value2: String? = null
    var value3: String? = null
    var value4: String? = null
    var value5: String? = null

    /**
     * Only types "1" to "5" match; another or null type, or a null chosen value, reports nothing.
     * For example, type "3" sends value3.
     */
    fun report() {
        when (type) {
            "1" -> value1?.let { EventTracker.trackEvent(context, it) }
            "2" -> value2?.let { EventTracker.trackEvent(context, it) }
            "3" -> value3?.let { EventTracker.trackEvent(context, it) }
            "4" -> value4?.let { EventTracker.trackEvent(context, it) }
            "5" -> value5?.let { EventTracker.trackEvent(context, it) }
        }
    }
}
