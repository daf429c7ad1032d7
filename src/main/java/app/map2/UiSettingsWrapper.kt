/*
 * Forwards chained calls to the map's UiSettings so a caller can configure gestures, controls,
 * compass, scale and logo margin in one expression.
 */
package app.map2

import com.amap.api.maps.UiSettings

class UiSettingsWrapper(uiSettings: UiSettings) {

    /**
     * Taken from MapController, which builds this wrapper from map.uiSettings; changes go straight
     * to that object.
     */
    var uiSettings: UiSettings = uiSettings

    /**
     * Returns the same wrapper so calls chain, for example
     * setLogoBottomMargin(20).setZoomControlsEnabled(false).
     */
    fun setLogoBottomMargin(margin: Int): UiSettingsWrapper {
        if (uiSettings != null) {
            uiSettings!!.logoBottomMargin = margin
        }
        return this
    }

    /**
     * The rotate, scroll, tilt and zoom gesture setters share one pattern: write one flag, then
     * return this.
     */
    fun setRotateGesturesEnabled(enabled: Boolean): UiSettingsWrapper {
        if (uiSettings != null) {
            uiSettings!!.isRotateGesturesEnabled = enabled
        }
        return this
    }

    fun setScrollGesturesEnabled(enabled: Boolean): UiSettingsWrapper {
        if (uiSettings != null) {
            uiSettings!!.isScrollGesturesEnabled = enabled
        }
        return this
    }

    fun setTiltGesturesEnabled(enabled: Boolean): UiSettingsWrapper {
        if (uiSettings != null) {
            uiSettings!!.isTiltGesturesEnabled = enabled
        }
        return this
    }

    fun setZoomControlsEnabled(enabled: Boolean): UiSettingsWrapper {
        if (uiSettings != null) {
            uiSettings!!.isZoomControlsEnabled = enabled
        }
        return this
    }

    fun setZoomGesturesEnabled(enabled: Boolean): UiSettingsWrapper {
        if (uiSettings != null) {
            uiSettings!!.isZoomGesturesEnabled = enabled
        }
        return this
    }

    /**
     * Writes the flag directly without the null check used by the gesture setters.
     */
    fun setCompassEnabled(enabled: Boolean): UiSettingsWrapper {
        uiSettings.isCompassEnabled = enabled
        return this
    }

    fun setScaleControlsEnabled(enabled: Boolean): UiSettingsWrapper {
        uiSettings.isScaleControlsEnabled = enabled
        return this
    }

    /**
     * Only controls the button itself; this wrapper does not switch location display on or off.
     */
    fun setMyLocationButtonEnabled(enabled: Boolean): UiSettingsWrapper {
        uiSettings.isMyLocationButtonEnabled = enabled
        return this
    }
}
