package analytics.autotrack

import analytics.PointerData
import app.log.Logger

/** Reports analytics events of the auto-track client; here they go to the app log. */
class AdConfig {

    fun track(pointer: PointerData) {
        Logger.log("Pointer", "${pointer.name} ${pointer.properties} sup=${pointer.applySupProperties()}")
    }
}
