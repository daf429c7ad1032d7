/*
 * Requests drive, bus or ride routes from AMap's RouteSearch asynchronously and reports only a
 * travel-time text for the first path found. searchRoute stores the listener in the slot for the
 * chosen route type and starts the matching async search. The listener methods then read that
 * slot. Each type has one slot, so a second search of the same type made before the first returns
 * replaces the listener, and both results go to the newer one. Every result becomes one of three
 * texts: a "close by" label, a formatted duration, or a "no suitable plan" label.
 */
package app.map.location

import android.content.Context
import app.map.convert.toLatLonPoint
import app.map2.DurationFormat
import com.amap.api.services.core.AMapException
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.daltato.map.model.LatLonPointDelegate
import kotlin.collections.firstOrNull

class RoutePlanner(context: Context): RouteSearch.OnRouteSearchListener {

    private val routeSearch: RouteSearch

    /**
     * Each slot holds the listener of the latest search of its type and stays set after the result
     * arrives.
     */
    var driveCallback: RouteCallback? = null
    var rideCallback: RouteCallback? = null
    var busCallback: RouteCallback? = null

    init {
        routeSearch = RouteSearch(context)
        // Registering this object routes every async result back to the on…RouteSearched methods
        // below.
        routeSearch.setRouteSearchListener(this)
    }

    fun searchRoute(
        start: LatLonPointDelegate,
        end: LatLonPointDelegate,
        routeType: Int,
        mode: Int,
        cityCode: String?,
        listener: RouteCallback
    ){
        val fromAndTo = RouteSearch.FromAndTo(
            start.toLatLonPoint(),
            end.toLatLonPoint()
        )
        // A routeType other than 1, 2 or 3 starts no search and calls no callback. Walking is
        // never requested.
        when(routeType){
            // driving
            1 -> {
                driveCallback = listener
                // mode is passed as the drive strategy, with no waypoints, no avoided areas and an
                // empty avoided road.
                val query = RouteSearch.DriveRouteQuery(
                    fromAndTo,
                    mode,
                    null,
                    null,
                    ""
                )
                routeSearch.calculateDriveRouteAsyn(query)
            }
            // bus
            2 -> {
                busCallback = listener
                // The bus query takes cityCode as its city even when it is null, with a night flag
                // of 0.
                val query = RouteSearch.BusRouteQuery(
                    fromAndTo,
                    mode,
                    cityCode,
                    0
                )
                routeSearch.calculateBusRouteAsyn(query)
            }
            // riding
            3 -> {
                rideCallback = listener
                val query = RouteSearch.RideRouteQuery(
                    fromAndTo,
                    mode
                )
                routeSearch.calculateRideRouteAsyn(query)
            }
        }
    }

    /**
     * Walk results are ignored because searchRoute never starts a walk search.
     */
    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {
    }

    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
        if(errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success with a null result or null paths calls no callback, so the listener never
            // hears back.
            if (result != null && result.paths != null) {
                if (result.paths.isEmpty()) {
                    // An empty path list is the only case that passes havePlan false.
                    busCallback?.onTimeResult("距离较近", false)
                } else {
                    val drivePath = result.paths.firstOrNull()
                    if (drivePath != null){
                        val duration = drivePath.duration
                        // Example: a duration of 150 gives the "close by" text, and 600 gives
                        // DurationFormat.formatDuration(600).
                        if (duration <= 180) {
                            busCallback?.onTimeResult("距离较近")
                        } else {
                            busCallback?.onTimeResult(DurationFormat.formatDuration(drivePath.duration.toInt()))
                        }
                    }
                }
            }
        } else {
            // An error code still reports havePlan as true, through the default value.
            busCallback?.onTimeResult("无合适方案")
        }
    }


    /**
     * Uses the same steps and the same thresholds as the bus handler, but reports to
     * driveCallback.
     */
    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
        if(errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.paths != null) {
                if (result.paths.isEmpty()) {
                    driveCallback?.onTimeResult("距离较近", false)
                } else {
                    val drivePath = result.paths.firstOrNull()
                    if (drivePath != null){
                        val duration = drivePath.duration
                        if (duration <= 180) {
                            driveCallback?.onTimeResult("距离较近")
                        } else {
                            driveCallback?.onTimeResult(DurationFormat.formatDuration(drivePath.duration.toInt()))
                        }
                    }
                }
            }
        } else {
            driveCallback?.onTimeResult("无合适方案")
        }
    }

    /**
     * Uses the same steps as the bus handler, but reports to rideCallback.
     */
    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {
        if(errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.paths != null) {
                if (result.paths.isEmpty()) {
                    rideCallback?.onTimeResult("距离较近", false)
                } else {
                    val drivePath = result.paths.firstOrNull()
                    if (drivePath != null){
                        val duration = drivePath.duration
                        if (duration <= 180) {
                            rideCallback?.onTimeResult("距离较近")
                        } else {
                            rideCallback?.onTimeResult(DurationFormat.formatDuration(drivePath.duration.toInt()))
                        }
                    }
                }
            }
        } else {
            rideCallback?.onTimeResult("无合适方案")
        }
    }


    /**
     * havePlan defaults to true. Only the empty-path branches pass false.
     */
    interface RouteCallback {
        fun onTimeResult(time: String, havePlan: Boolean = true)
    }
}
