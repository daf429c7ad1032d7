/*
 * Tracks one exposure by id and event name, with mutable start and end times, an upload flag and
 * extra data.
 */
package com.daltato.pointer.exposure

import androidx.annotation.Keep

@Keep
data class ExposureTag(
    val id: String,
    val eventName: String,
    var startTime: Long = -1,
    var endTime: Long = -1,
    var isUpload: Boolean = false,
    var extData: Map<String, Any?>? = null
) {
    /**
     * Equality and hashCode use only id, so tags with the same id count as duplicates in sets and
     * map keys whatever their times or data.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        if (other !is ExposureTag) return false
        return other.id == this.id
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }
}
