/*
 * A name/value string pair that can be passed through a Parcel; both strings default to empty and
 * may be null.
 */
package com.daltato.machine.machine.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LabelsValueEntity(
    val name: String? = "",
    val value: String? = ""
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelsValueEntity> {
        override fun createFromParcel(parcel: Parcel): LabelsValueEntity {
            // Reads name and then value, the order writeToParcel writes them; changing only one
            // side swaps the fields.
            return LabelsValueEntity(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LabelsValueEntity?> {
            return arrayOfNulls(size)
        }
    }
}
