package analytics.autotrack

import app.pointer.callback.PropertiesCallback
import org.json.JSONObject

/** The extra properties sent with every analytics event; later values replace earlier ones. */
class StatsTracker : PropertiesCallback {

    val extras = JSONObject()

    override fun onProperties(properties: JSONObject) {
        synchronized(extras) {
            properties.keys().forEach { extras.put(it, properties.opt(it)) }
        }
    }
}
