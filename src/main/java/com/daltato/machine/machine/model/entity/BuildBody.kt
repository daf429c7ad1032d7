/*
 * Carries a dialog's button texts, content, title and three callback strings through a Parcel.
 * writeToParcel writes the seven fields in declaration order, and CREATOR reads them back in that
 * same order into the constructor.
 */
package com.daltato.machine.machine.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BuildBody(
    val btn_cancel_text: String?=null,
    val btn_confirm_text: String?=null,
    val content: String?=null,
    val title: String?=null,
    val cancel_callback: String?=null,
    val success_callback: String?=null,
    val confirm_callback: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field is written as a null string and read back as null, so the constructor's null
     * defaults survive the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(btn_cancel_text)
            writeString(btn_confirm_text)
            writeString(content)
            writeString(title)
            writeString(cancel_callback)
            writeString(success_callback)
            writeString(confirm_callback)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuildBody> {
            override fun createFromParcel(parcel: Parcel): BuildBody {
                // The arguments are positional, so this read order must match the write order
                // above; reordering either side would swap values between fields.
                return BuildBody(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BuildBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
