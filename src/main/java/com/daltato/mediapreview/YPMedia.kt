/*
 * Parcelable media item holding a path, a media type and an optional cover image, with a file name
 * derived from the path for local files only.
 */
package com.daltato.mediapreview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File
import preview.MediaType
import preview.PathUtils

@Keep
data class YPMedia(
    val path: String,
    val mediaType: MediaType,
    val coverImg: String? = null
) : Parcelable {
    /**
     * Remote URLs and content URIs give null; any other path gives its last segment, so
     * "/sdcard/DCIM/a.mp4" gives "a.mp4".
     */
    val fileName: String?
        get() {
            return when {
                PathUtils.isHttpUrl(path) -> {
                    null
                }

                PathUtils.isContentUri(path) -> {
                    null
                }

                else -> {
                    File(path).name
                }
            }
        }

    /**
     * Not written to the parcel, so a copy read back has 0.
     */
    var duration: Int = 0
        internal set

    /**
     * Items are equal when path and media type match; coverImg and duration are ignored. hashCode
     * uses the path alone, which equal items always share.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YPMedia

        if (path != other.path) return false
        if (mediaType != other.mediaType) return false

        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(mediaType.name)
        parcel.writeString(coverImg)
    }

    companion object CREATOR : Parcelable.Creator<YPMedia> {
        override fun createFromParcel(parcel: Parcel): YPMedia {
            // A null path or an unknown media type name throws here.
            return YPMedia(
                parcel.readString()!!,
                MediaType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<YPMedia?> {
            return arrayOfNulls(size)
        }
    }
}
