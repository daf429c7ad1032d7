/*
 * Parcelable item with a nullable type and title. writeToParcel and UnitEntityCreator must keep
 * the same field order, type then title, or the fields swap when the object is read back.
 */
package com.daltato.machine.dialogfragment.unit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep data class UnitEntity(
    val type: String? = null,
    val title: String? = null,
) : Parcelable {

    /**
     * Not written to the parcel, so an unparcelled copy always starts unselected.
     */
    var isSelected = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    private class UnitEntityCreator : Parcelable.Creator<UnitEntity> {
        override fun createFromParcel(parcel: Parcel): UnitEntity {
            // Reads in write order; a null string written out comes back as null.
            return UnitEntity(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UnitEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitEntity> = UnitEntity.UnitEntityCreator()
    }

}
