/*
 * Holds one image reference (uuid, URL, original path) that Gson fills from JSON and that can
 * travel between Android components in a Parcel. The URL is read from either the "httpurl" or the
 * "image_url" key. writeToParcel and CREATOR.createFromParcel must handle the same three strings
 * in the same order.
 */
package com.daltato.data.net.media

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageEntity(
    val uuid: String? = null,
    @SerializedName("httpurl", alternate = ["image_url"]) val image_url: String? = null,
    val originalPath: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order has to match the positional reads in createFromParcel, or the values
        // land in the wrong fields.
        parcel.writeString(uuid)
        parcel.writeString(image_url)
        parcel.writeString(originalPath)
    }

    override fun describeContents(): Int {
        // Only strings are written, so no special object flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageEntity> {
        override fun createFromParcel(parcel: Parcel): ImageEntity {
            return ImageEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
