/*
 * Rebuilds a LatLonPointDelegate from two parcel doubles; arguments evaluate left to right, so the
 * first read is latitude, matching writeToParcel.
 */
package com.daltato.map.model

import android.os.Parcel
import android.os.Parcelable

class LatLonPointCreator : Parcelable.Creator<LatLonPointDelegate> {

    override fun createFromParcel(parcel: Parcel): LatLonPointDelegate {
        return LatLonPointDelegate(parcel.readDouble(), parcel.readDouble())
    }

    override fun newArray(size: Int): Array<LatLonPointDelegate?> {
        return arrayOfNulls(size)
    }
}
