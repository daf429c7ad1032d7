/*
 * Holds everything needed to place one marker and turns it into SDK MarkerOptions. Values are
 * gathered in the nested Builder, copied once into a MarkerConfig by build(), and toMarkerOptions
 * then picks the icon source by iconType. MapController uses this path when adding view-based
 * markers.
 */
package app.map2

import android.graphics.Bitmap
import android.view.View
import androidx.annotation.DrawableRes
import app.map.convert.toLatLng
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MarkerOptions
import com.daltato.map.model.LatLngDelegate

class MarkerConfig(builder: Builder) {

    /**
     * Icon source codes compared in toMarkerOptions; view is the default.
     */
    companion object {
        const val TYPE_VIEW = 1
        const val TYPE_RESOURCE = 2
        const val TYPE_BITMAP = 3

        fun getDefaultType(): Int {
            return TYPE_VIEW
        }
    }

    var latLng: LatLngDelegate? = null

    @DrawableRes
    var iconResId: Int = 0
    var view: View? = null
    var bitmap: Bitmap? = null

    /**
     * Selects which of iconResId, view or bitmap supplies the icon; the other two are ignored.
     */
    var iconType: Int = getDefaultType()

    /**
     * Anchor fractions of the icon's width and height; (0.5, 1) puts the icon's bottom centre on
     * the position.
     */
    var anchorX: Float = 0.5f
    var anchorY: Float = 1f

    //标记点是否平贴地图
    var flat = false

    //表示该marker是否为gps轨迹点
    var gps = false

    /**
     * Copies the builder's current values, so changing the builder afterwards does not affect this
     * config.
     */
    init {
        latLng = builder.latLng
        iconResId = builder.iconResId
        view = builder.view
        bitmap = builder.bitmap
        iconType = builder.iconType
        anchorX = builder.anchorX
        anchorY = builder.anchorY
        flat = builder.flat
        gps = builder.gps
    }

    /**
     * Example: iconType 2 uses iconResId and iconType 3 uses bitmap, while 1 or any other value
     * falls to the view branch. Position, anchor, flat and gps are set the same way in every
     * branch, and a null latLng becomes a null position.
     */
    fun toMarkerOptions(): MarkerOptions {
        return if (iconType == TYPE_RESOURCE) {
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(iconResId))
                .position( latLng?.toLatLng())
                .anchor(anchorX, anchorY)
                .setFlat(this.flat)
                .setGps(this.gps)
        } else if (iconType == TYPE_BITMAP) {
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position( latLng?.toLatLng())
                .anchor(anchorX, anchorY)
                .setFlat(this.flat)
                .setGps(this.gps)

        } else {
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))
                .position( latLng?.toLatLng())
                .anchor(anchorX, anchorY)
                .setFlat(this.flat)
                .setGps(this.gps)

        }
    }

    /**
     * Only latLng, view and flat have chained setters here; the other fields are public vars and
     * are set by assigning them directly.
     */
    class Builder {

        var latLng: LatLngDelegate? = null

        @DrawableRes
        var iconResId: Int = 0
        var view: View? = null
        var bitmap: Bitmap? = null

        var iconType: Int = getDefaultType()

        var anchorX: Float = 0.5f
        var anchorY: Float = 1f

        //标记点是否平贴地图
        var flat = false
        //表示该marker是否为gps轨迹点
        var gps = false


        fun setLatLng(latLng: LatLngDelegate): Builder {
            this.latLng = latLng
            return this
        }


        /**
         * Also resets iconType to the view type, so a view set last wins over an earlier resource
         * or bitmap choice.
         */
        fun setView(view: View): Builder {
            this.view = view
            this.iconType = getDefaultType()
            return this
        }

        /**
         * Creates a new config on every call, so one builder can produce several configs.
         */
        fun build(): MarkerConfig {
            return MarkerConfig(this)
        }

        fun setFlat2(flat: Boolean): Builder {
            this.flat = flat
            return this
        }
    }
}
