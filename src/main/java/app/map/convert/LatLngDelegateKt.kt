/*
 * Converts a LatLngDelegate into an Amap LatLng with the same latitude and longitude.
 */
package app.map.convert

import com.amap.api.maps.model.LatLng
import com.daltato.map.model.LatLngDelegate

fun LatLngDelegate.toLatLng(): LatLng = LatLng(latitude, longitude)
