/*
 * Holds a location's address parts and optional coordinates, and carries them between Android
 * components as a Parcelable. The secondary constructor reads fields in the same order that
 * writeToParcel writes them, with each nullable coordinate preceded by a 0/1 flag, and CREATOR
 * builds instances through that constructor. Helper methods derive a municipality check, a
 * same-city comparison, a LatLngDelegate and a joined region string.
 */
package com.daltato.map

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.daltato.map.model.LatLngDelegate

/**
 * 地图位置信息
 */
@Keep
data class MapEntity(
    val country: String?,
    val address: String?,
    val province: String?,
    val city: String?,
    val cityCode: String?,
    val district: String?,
    val latitude: Double?,
    val longitude: Double?,
    val adCode: String?,
    val street: String?,
    val streetNum: String?,
    val aoiName: String?,
    val description: String?,
    val coordType: String?,
    val poiName: String?
) : Parcelable {
    /**
     * 是否是直辖市
     */
    fun isMunicipality(): Boolean {
        // A null city gives false; otherwise the result is true when the city name contains any of
        // the four listed names.
        return city?.let {
            return it.contains("北京") || it.contains("天津") || it.contains("上海") || it.contains("重庆")
        } ?: false
    }

    fun isSameCity(mapEntity: MapEntity?): Boolean {
        if (mapEntity == null) {
            return false
        }
        // Province and city must both match; two nulls count as equal, so entities lacking both
        // fields match each other.
        return mapEntity.province == province && mapEntity.city == city
    }

    fun getLatLngDelegate(): LatLngDelegate {
        // Missing coordinates become 0.0, so a null latitude or longitude yields a point at zero
        // instead of failing.
        return LatLngDelegate(latitude ?: 0.0, longitude ?: 0.0)
    }

    fun formatProvinceCityDistrict(): String {
        // When both province and city are null the result is empty, even if district is set.
        return if (province == null && city == null) {
            ""
        } else {
            (if (province == city) {
                // Province A with city A and district C gives "AC"; province A with city B and no
                // district gives "AB".
                province ?: ""
            } else {
                (province ?: "") + (city ?: "")
            }) + (district ?: "")
        }
    }

    /**
     * The reads must follow writeToParcel's order and null flags exactly; reordering either side
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(address)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(cityCode)
        parcel.writeString(district)
        // A 0 flag marks null; a 1 flag is followed by the double.
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        parcel.writeString(adCode)
        parcel.writeString(street)
        parcel.writeString(streetNum)
        parcel.writeString(aoiName)
        parcel.writeString(description)
        parcel.writeString(coordType)
        parcel.writeString(poiName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapEntity> {
            override fun createFromParcel(parcel: Parcel): MapEntity {
                return MapEntity(parcel)
            }

            override fun newArray(size: Int): Array<MapEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
