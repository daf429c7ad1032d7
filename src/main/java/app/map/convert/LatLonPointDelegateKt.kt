/*
 * Converts a LatLonPointDelegate into a LatLonPoint with the same latitude and longitude; Java
 * calls reach it through LatLonPointDelegateKt.
 */
@file:JvmName("LatLonPointDelegateKt")

package app.map.convert

import com.amap.api.services.core.LatLonPoint
import com.daltato.map.model.LatLonPointDelegate

fun LatLonPointDelegate.toLatLonPoint(): LatLonPoint = LatLonPoint(this.latitude, this.longitude)
