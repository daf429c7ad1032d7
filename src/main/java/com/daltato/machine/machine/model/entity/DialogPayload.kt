/*
 * Wraps a required BuildBody and three optional strings so they can pass through a Parcel: the
 * body writes its own data first, then the strings follow.
 */
package com.daltato.machine.machine.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DialogPayload(
    val build_body: BuildBody,
    val target_mode: String? = null,
    val type: String? = null,
    val unique_id: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** build_body first, then the three strings; CREATOR reads them back in this order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        build_body.writeToParcel(dest, flags)
        dest.writeString(target_mode)
        dest.writeString(type)
        dest.writeString(unique_id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogPayload> {
            // Parcel reads are sequential, so BuildBody's creator must read exactly what its
            // writeToParcel wrote, or the strings would shift.
            override fun createFromParcel(parcel: Parcel) = DialogPayload(
                BuildBody.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString()
            )

            // Every slot of the new array starts as null.
            override fun newArray(size: Int): Array<DialogPayload?> = arrayOfNulls(size)
        }
    }
}
