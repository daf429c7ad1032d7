/*
 * Adapts the pointer callback to AdConfig by passing each PointerData to its track method.
 */
package app.analytics

import analytics.autotrack.AdConfig
import app.pointer.callback.PointerCallback
import analytics.PointerData
import org.json.JSONException

internal class ForwardingPointerCallback(
  private val delegate: AdConfig?
) : PointerCallback {
  /**
   * A JSONException thrown by track reaches the caller of onPointer.
   */
  @Throws(JSONException::class)
  override fun onPointer(pointer: PointerData) {
    delegate?.track(pointer)
  }
}
