/*
 * Subclasses the AMap texture-backed map view with the standard view constructors, wraps its map
 * in a MapController, and forwards the global texture-view destroy-sync flag to MapsInitializer.
 */
package com.daltato.map.view

import android.content.Context
import android.util.AttributeSet
import com.amap.api.maps.MapsInitializer
import app.map2.MapController

open class TextureMapView : com.amap.api.maps.TextureMapView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each call builds a new MapController around the current map.
     */
    fun getMapDelegate() = MapController(map)

    companion object {
        fun isTextureViewDestroySync() = MapsInitializer.getTextureViewDestorySync()

        // A null flag is passed on as false.
        fun setTextureViewDestroySync(isSync: Boolean?) =
            MapsInitializer.setTextureViewDestorySync(isSync ?: false)
    }
}
