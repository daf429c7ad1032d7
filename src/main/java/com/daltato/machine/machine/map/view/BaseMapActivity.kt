/*
 * Base activity for map screens. onCreate inflates the layout that the subclass supplies, finds
 * the map view by the amap id and hands the saved state to it. It then caches the map's
 * controller, which the centering helpers use.
 */
package com.daltato.machine.machine.map.view

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.map2.MapController
import com.base.base.BaseActivity
import com.daltato.machine.R
import com.daltato.map.model.LatLngDelegate
import com.daltato.map.view.MapView

abstract class BaseMapActivity : BaseActivity() {
    var mapView: MapView? = null
    var mapDelegate: MapController? = null


    /**
     * Both centering helpers do nothing before onCreate has run, or when the layout has no such
     * view, because mapDelegate is then null.
     */
    fun centerMap(latLng: LatLngDelegate?) {
        mapDelegate?.moveCamera(latLng)
    }

    fun centerMapWithZoom(latLng: LatLngDelegate?, zoomLevel: Float) {
        mapDelegate?.moveCameraWithZoom(latLng, zoomLevel)
    }

    @get:LayoutRes
    abstract val layoutId: Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        mapView = findViewById(R.id.amap)
        mapView?.onCreate(savedInstanceState)
        mapDelegate = mapView?.getMapDelegate()
    }


}
