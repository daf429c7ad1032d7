/*
 * Parcelable camera state; the target coordinate is written through LatLngDelegate, and
 * CameraPositionCreator reads the fields back in the same order.
 */
package com.daltato.map.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CameraPositionDelegate(
    var target: LatLngDelegate,
    var zoom: Float,
    var tilt: Float,
    var bearing: Float
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // This order must match CameraPositionCreator: the target's two doubles come first,
            // then zoom, tilt and bearing.
            target.writeToParcel(this, flags)
            writeFloat(zoom)
            writeFloat(tilt)
            writeFloat(bearing)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraPositionDelegate> = CameraPositionCreator()
    }

}
