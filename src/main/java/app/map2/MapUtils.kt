/*
 * Measures the straight-line distance in metres between two delegate points using the map SDK's
 * helper.
 */
package app.map2

import app.map.convert.toLatLng
import com.amap.api.maps.AMapUtils
import com.daltato.map.model.LatLngDelegate

object MapUtils {

    @JvmStatic
    fun calculateDistance(start: LatLngDelegate?, end: LatLngDelegate?): Float {
        // Either point being null yields 0, so a missing point reads as zero distance.
        return if (start == null || end == null) 0F else {
            AMapUtils.calculateLineDistance(start.toLatLng(), end.toLatLng())
        }
    }
}
