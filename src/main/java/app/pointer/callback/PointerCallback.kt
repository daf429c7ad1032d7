/*
 * Callback that receives each PointerData; implementations may throw JSONException.
 */
package app.pointer.callback

import org.json.JSONException
import analytics.PointerData

/**
 * 埋点数据回调
 */
fun interface PointerCallback {
    @Throws(JSONException::class)
    abstract fun onPointer(pointer: PointerData)
}
