/*
 * Parcels a dialog identifier plus an optional string-to-string template map; writeToParcel and
 * createFromParcel must agree on the field order: identifier, presence flag, entry count, then
 * alternating key and value strings.
 */
package com.daltato.model.net_business

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 业务状态自定义弹窗数据
 */
@Keep
data class DialogDataEntity(
    val dialogIdentify: String? = null,
    val template: Map<String, String>? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dialogIdentify)
        // Flag 0 marks a null map, while flag 1 is followed by the size, so a two-entry map writes
        // 1, 2, k1, v1, k2, v2.
        if (template == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(template.size)
            for ((k,v) in template) {
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DialogDataEntity> {
        override fun createFromParcel(parcel: Parcel): DialogDataEntity {
            val dialogIdentify = parcel.readString()

            val template = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // A LinkedHashMap keeps the entries in the order they were written; it uses
                // nullable types to match readString and is then cast to the declared Map type.
                val mTemplate = LinkedHashMap<String?, String?>(size)
                for (i in 0 until size) {
                    mTemplate[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                mTemplate as Map<String, String>
            }

            return DialogDataEntity(dialogIdentify, template)
        }

        override fun newArray(size: Int): Array<DialogDataEntity?> {
            return arrayOfNulls(size)
        }
    }

}
