/*
 * Holds one brand row for the pinyin-indexed brand list. It exposes the first letter as the pinyin
 * target and parcels its four constructor fields.
 */
package com.daltato.machine.machine.macBrand.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import pinyin.BasePinyinEntity

@Keep
data class MacBrandPinyinEntity(
    val id: String? = "",
    var name: String? = "",
    val icon: String? = "",
    val first_letter: String? = ""
): BasePinyinEntity(),
    Parcelable {

    companion object CREATOR : Parcelable.Creator<MacBrandPinyinEntity> {
        override fun createFromParcel(parcel: Parcel): MacBrandPinyinEntity {
            return MacBrandPinyinEntity(
                id = parcel.readString(),
                name = parcel.readString(),
                icon = parcel.readString(),
                first_letter = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MacBrandPinyinEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null first letter becomes an empty string.
     */
    override fun getTarget(): String = first_letter ?: ""

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy and is never parcelled;
     * after a parcel round trip it is false.
     */
    var isSelected = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            writeString(name)
            writeString(icon)
            writeString(first_letter)
        }
    }
}
