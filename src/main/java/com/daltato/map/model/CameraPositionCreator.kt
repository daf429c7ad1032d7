/*
 * Rebuilds a CameraPositionDelegate from a parcel by reading the target coordinate first, then
 * zoom, tilt and bearing as floats, in the order writeToParcel writes them.
 */
package com.daltato.map.model

import android.os.Parcel
import android.os.Parcelable

class CameraPositionCreator : Parcelable.Creator<CameraPositionDelegate> {


    override fun createFromParcel(parcel: Parcel): CameraPositionDelegate {
        return CameraPositionDelegate(
            LatLngDelegate.CREATOR.createFromParcel(parcel),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat()
        )
    }

    override fun newArray(size: Int): Array<CameraPositionDelegate?> {
        return arrayOfNulls(size)
    }

}
