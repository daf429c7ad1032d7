/*
 * Converts nullable map coordinate delegates into map-SDK camera updates for the map controller; a
 * null delegate is handed to the factory as a null position, not rejected here.
 */
package app.map2

import app.map.convert.toLatLng
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.daltato.map.model.LatLngDelegate

object CameraUpdates {

    /**
     * Feeds map.animateCamera in MapController, which animates toward the point rather than
     * jumping to it.
     */
    fun toChangeLatLng(latlng: LatLngDelegate?): CameraUpdate? {
        return CameraUpdateFactory.changeLatLng(latlng?.toLatLng())
    }

    fun toNewLatLng(latlng: LatLngDelegate?): CameraUpdate? {
        return CameraUpdateFactory.newLatLng(latlng?.toLatLng())
    }

    /**
     * The zoom level is passed through unchanged, so range checking is left to the factory.
     */
    fun toNewLatLngZoom(latlng: LatLngDelegate?, zoomLevel: Float): CameraUpdate? {
        return CameraUpdateFactory.newLatLngZoom(latlng?.toLatLng(), zoomLevel)
    }

}
