/*
 * Parcelable latitude/longitude pair that is read back by the LatLonPointCreator held in CREATOR.
 */
package com.daltato.map.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LatLonPointDelegate(
    var latitude: Double,
    var longitude: Double
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the parcel format: latitude then longitude, and reordering it would swap
        // the coordinates when the creator reads them.
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LatLonPointDelegate> = LatLonPointCreator()
    }
}
