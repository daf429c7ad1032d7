/*
 * Reads a LatLngDelegate from two parcel doubles, latitude then longitude, mirroring its
 * writeToParcel; CameraPositionCreator reuses it for the camera target.
 */
package com.daltato.map.model

import android.os.Parcel
import android.os.Parcelable

class LatLngCreator : Parcelable.Creator<LatLngDelegate> {


    override fun createFromParcel(parcel: Parcel): LatLngDelegate {
        return LatLngDelegate(
            parcel.readDouble(),
            parcel.readDouble()
        )
    }

    override fun newArray(size: Int): Array<LatLngDelegate?> {
        return arrayOfNulls(size)
    }
}
