/*
 * Passes each class-list result through to the wrapped callback, ignoring it when there is none.
 */
package app.analytics

import app.pointer.callback.ClassListCallback

internal class ForwardingClassCallback(
  private val delegate: ClassListCallback?
) : ClassListCallback {
  override fun onClassList(clazz: List<Class<*>>?) {
    delegate?.onClassList(clazz)
  }
}
