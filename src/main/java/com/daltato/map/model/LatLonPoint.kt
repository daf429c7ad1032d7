/*
 * Plain latitude/longitude value that is converted on demand into the AMap services LatLonPoint,
 * passing latitude and longitude in that order.
 */
package com.daltato.map.model

import androidx.annotation.Keep

import com.amap.api.services.core.LatLonPoint as CoreLatLonPoint

@Keep
data class LatLonPoint(val latitude: Double, val longitude: Double) {
    fun toMapLatLonPoint(): CoreLatLonPoint {
        return CoreLatLonPoint(latitude, longitude)
    }

    override fun toString(): String {
        return "LatLonPoint(a=$latitude, b=$longitude)"
    }
}
