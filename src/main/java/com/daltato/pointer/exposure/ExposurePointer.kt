/*
 * Turns an ExposureTag into a PointerData analytics event under the given name, leaving it to
 * whatever consumes PointerData to send it.
 */
package com.daltato.pointer.exposure

import androidx.annotation.Keep
import org.json.JSONObject
import analytics.PointerData

@Keep
class ExposurePointer(private val eventName: String, private val exposureTag: ExposureTag) :
    PointerData {
    override val name: String get() = eventName

    /**
     * Rebuilt on every read from the tag's current state, so it reflects later changes to the tag;
     * for example, startTime 1000 and endTime 3500 give 2.5, and both left at -1 give 0.0.
     */
    override val properties: JSONObject get() {
        val jsonObject = JSONObject()
        val mutableMap = exposureTag.extData
        // A null or empty extData adds nothing; an extData key named exposure_duration is
        // overwritten by the put below.
        if (mutableMap != null && mutableMap.isNotEmpty()) {
            mutableMap.forEach {
                jsonObject.put(it.key, it.value)
            }
        }
        // Duration in seconds
        jsonObject.put(
            "exposure_duration",
            (exposureTag.endTime - exposureTag.startTime).div(1000f)
        )
        return jsonObject
    }

    override fun applySupProperties(): Boolean = false
}
