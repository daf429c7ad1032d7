/*
 * Describes one video (ids, URL, cover, duration, upload source, watermark URL) that Gson parses
 * and Android passes between components as a Parcel. The URL, cover and duration fields also
 * accept the shorter JSON keys "video", "cover" and "duration". Parceling writes all seven strings
 * in constructor order, and createFromParcel reads them back by position alone.
 */
package com.daltato.data.net.media

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoEntity(
    val uuid: String? = null,
    val video_id: String? = null,
    @SerializedName("video_url", alternate = ["video"]) val video_url: String? = null,
    @SerializedName("video_cover_url", alternate = ["cover"]) val video_cover_url: String? = null,
    @SerializedName("video_duration", alternate = ["duration"]) val video_duration: String? = null,
    val uploadSource: String? = null,
    val watermarkUrl: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the contract with createFromParcel: adding a field to one side but not the
        // other shifts every later value.
        parcel.writeString(uuid)
        parcel.writeString(video_id)
        parcel.writeString(video_url)
        parcel.writeString(video_cover_url)
        // Duration is kept as the raw string from JSON and is not parsed as a number.
        parcel.writeString(video_duration)
        parcel.writeString(uploadSource)
        parcel.writeString(watermarkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<VideoEntity> {
        override fun createFromParcel(parcel: Parcel): VideoEntity {
            return VideoEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VideoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
