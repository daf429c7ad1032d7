/*
 * Subclasses the AMap map view so layouts can inflate it through the standard view constructors,
 * and wraps its map in a MapController on request.
 */
package com.daltato.map.view

import android.content.Context
import android.util.AttributeSet
import app.map2.MapController

class MapView : com.amap.api.maps.MapView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun getMapDelegate() = MapController(map)
}
