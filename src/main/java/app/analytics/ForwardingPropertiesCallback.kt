/*
 * Passes each properties object to the wrapped callback, doing nothing when there is none.
 */
package app.analytics

import app.pointer.callback.PropertiesCallback
import org.json.JSONObject

internal class ForwardingPropertiesCallback(
  private val delegate: PropertiesCallback?
) : PropertiesCallback {
  override fun onProperties(properties: JSONObject) {
    delegate?.onProperties(properties)
  }
}
