/*
 * Holds an AMap location fix with a status code and message, and converts it into the map module's
 * LatLngDelegate or MapEntity. Only code -1 counts as failure, so the default 0 and a null code
 * both report success.
 */
package app.map.location

import com.amap.api.location.AMapLocation
import com.daltato.map.MapEntity
import com.daltato.map.model.LatLngDelegate

data class LocationResult(var code: Int? = 0, var data: AMapLocation? = null, var msg: String? = null){

    /**
     * Returns null when data is null; otherwise copies only latitude and longitude.
     */
    fun toLatLngDelegate(): LatLngDelegate? = data?.let {
        LatLngDelegate(it.latitude, it.longitude)
    }

    /**
     * Arguments are positional, so their order must match MapEntity's constructor.
     */
    fun toMapEntity(): MapEntity = MapEntity(
        data?.country,
        data?.address,
        data?.province,
        data?.city,
        data?.cityCode,
        data?.district,
        data?.latitude,
        data?.longitude,
        data?.adCode,
        data?.street,
        data?.streetNum,
        data?.aoiName,
        data?.description,
        data?.coordType,
        data?.poiName
    )

    /**
     * Example: code 0 or 12 gives true, and -1 gives false.
     */
    fun isSuccess() = code == null || code != -1

    override fun toString(): String = "MapInfo(code=$code, data=$data, msg=$msg)"
}
