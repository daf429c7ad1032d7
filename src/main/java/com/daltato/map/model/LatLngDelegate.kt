/*
 * Mutable latitude/longitude pair that can be parceled, with a comma-joined text form produced
 * only when both coordinates are away from zero.
 */
package com.daltato.map.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlin.math.abs

@Keep
data class LatLngDelegate(
    var latitude: Double,
    var longitude: Double
) : Parcelable {

    /**
     * Joins the two values with a comma, so (31.2, 121.5) gives "31.2,121.5"; when isValid is
     * false, for example with latitude 0.00005, the result is empty.
     */
    val format1: String
        get() {
            return if (isValid) listOf(
                latitude.toString(),
                longitude.toString()
            ).joinToString(",") else ""
        }

    // A coordinate at (or within 0.0001 of) zero is treated as unset
    val isValid: Boolean
        get() = !(abs(latitude - 0) < 0.0001 || abs(longitude - 0) < 0.0001)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Latitude goes before longitude because LatLngCreator reads them in this order.
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLngDelegate> = LatLngCreator()
    }

}
