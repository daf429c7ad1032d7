/*
 * Wraps one map instance so callers can add view-based markers, move or animate the camera and
 * listen to camera motion using delegate types instead of SDK types. Camera calls go through
 * CameraUpdates, and markers are built by MarkerConfig and returned wrapped in MarkerHolder.
 * Camera callbacks are converted from SDK positions into CameraPositionDelegate before reaching
 * the caller's lambdas.
 */
package app.map2

import android.view.View
import app.map.convert.MarkerHolder
import com.amap.api.maps.AMap
import com.daltato.map.model.CameraPositionDelegate
import com.daltato.map.model.LatLngDelegate

class MapController(map: AMap) {

    var map: AMap = map

    /**
     * Built once from the constructor argument, so assigning a new value to map later does not
     * change which UiSettings this wrapper edits.
     */
    var uiSettings: UiSettingsWrapper = UiSettingsWrapper(map.uiSettings)

    /**
     * The marker keeps MarkerConfig's default anchor (0.5, 1) and view icon type, since only view,
     * position and flat are set here.
     */
    fun addMarker(view: View, latLang: LatLngDelegate, isFlat: Boolean): MarkerHolder {
        val markerOptions = MarkerConfig.Builder()
            .setView(view)
            .setLatLng(latLang)
            .setFlat2(isFlat)
            .build()
        val marker = map.addMarker(markerOptions.toMarkerOptions())
        return MarkerHolder(marker)
    }

    fun animateCamera(latLang: LatLngDelegate?) {
        map.animateCamera(CameraUpdates.toChangeLatLng(latLang))
    }

    /**
     * Jumps without animation, unlike animateCamera, and keeps the current zoom.
     */
    fun moveCamera(latLng: LatLngDelegate?) {
        map.moveCamera(CameraUpdates.toNewLatLng(latLng))
    }

    fun moveCameraWithZoom(latLng: LatLngDelegate?, zoomLevel: Float) {
        map.moveCamera(CameraUpdates.toNewLatLngZoom(latLng, zoomLevel))
    }

    /**
     * Each call installs a new listener on the map, so only the most recent pair of lambdas
     * receives events.
     */
    fun setCameraListener(cameraChangeListener: (CameraPositionDelegate) -> Unit, cameraFinishListener: (CameraPositionDelegate) -> Unit) {
        map.setOnCameraChangeListener(CameraChangeListener(cameraChangeListener, cameraFinishListener))
    }

    /**
     * Adapts the SDK callback interface to two Kotlin lambdas: one for every intermediate position
     * and one for the position once motion ends.
     */
    class CameraChangeListener(private val cameraChangeListener: (CameraPositionDelegate) -> Unit, private val cameraFinishListener: (CameraPositionDelegate) -> Unit) :
        AMap.OnCameraChangeListener {
        override fun onCameraChange(cameraPosition: com.amap.api.maps.model.CameraPosition?) {
            // A null position is dropped silently, so the lambda never sees null.
            if (cameraPosition == null) {
                return
            }
            val target = cameraPosition.target
            cameraChangeListener.invoke(
                CameraPositionDelegate(
                    LatLngDelegate(target.latitude, target.longitude),
                    cameraPosition.zoom,
                    cameraPosition.tilt,
                    cameraPosition.bearing
                )
            )
        }

        /**
         * Mirrors onCameraChange but feeds the finish lambda, which suits work that should run
         * once per camera move.
         */
        override fun onCameraChangeFinish(cameraPosition: com.amap.api.maps.model.CameraPosition?) {
            if (cameraPosition == null) {
                return
            }
            val target = cameraPosition.target
            cameraFinishListener.invoke(
                CameraPositionDelegate(
                    LatLngDelegate(target.latitude, target.longitude),
                cameraPosition.zoom,
                cameraPosition.tilt,
                cameraPosition.bearing
            )
            )
        }

    }
}
