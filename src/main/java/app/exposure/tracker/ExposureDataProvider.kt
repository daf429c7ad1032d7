/*
 * Lets the tracker ask, by adapter position, whether and how each item is reported.
 */
package app.exposure.tracker

import android.view.View

interface ExposureDataProvider {
    fun isExposureSkipped(index: Int): Boolean

    fun getEventName(index: Int): String?

    fun getUuid(index: Int): String

    fun getExtData(index: Int, eventName: String, itemView: View): Map<String, Any?>?
}
