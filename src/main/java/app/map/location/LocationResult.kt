package app.map.location

import com.amap.api.location.AMapLocation
import com.daltato.map.MapEntity
import com.daltato.map.model.LatLngDelegate

data class LocationResult(var code: Int? = 0, var data: AMapLocation? = null, var msg: String? = null){

    /**
     * Null when there is no AMapLocation.
     */
    fun toLatLngDelegate(): LatLngDelegate? = data?.let {
        LatLngDelegate(it.latitude, it.longitude)
    }

    /**
     * Arguments after districtName are positional, so their order must match MapEntity's
     * constructor. Note that address takes the country and buildingName takes the full address.
     */
    fun toMapEntity(): MapEntity = MapEntity(
        address = data?.country,
        buildingName = data?.address,
        provinceName = data?.province,
        cityName = data?.city,
        cityCode = data?.cityCode,
        districtName = data?.district,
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
     * Only -1 counts as failure. Null and the default 0 are success.
     */
    fun isSuccess() = code == null || code != -1

    override fun toString(): String = "MapInfo(code=$code, data=$data, msg=$msg)"
}
