/*
 * Relays every init-lifecycle event to the wrapped listener unchanged, so callers can hand in a
 * nullable listener.
 */
package app.analytics

import app.pointer.callback.PointInitListener
import com.daltato.pointer.entity.PointInitEntity

/**
 * A null delegate turns every event into a no-op, so init can run with no listener attached.
 */
internal class ForwardingInitCallback(
  private val delegate: PointInitListener?
) : PointInitListener {
  override fun onInitBegin() {
    delegate?.onInitBegin()
  }

  override fun onInitEnd() {
    delegate?.onInitEnd()
  }

  override fun onOaidReady(oaid: String) {
    delegate?.onOaidReady(oaid)
  }

  override fun onUserIdReady(userId: String) {
    delegate?.onUserIdReady(userId)
  }

  override fun onInitSuccess(entity: PointInitEntity) {
    delegate?.onInitSuccess(entity)
  }
}
