/*
 * Carries an invite code and URL as a Parcelable. writeToParcel writes code and then url, and the
 * Parcel constructor reads them back in that same order.
 */
package com.daltato.machine.machine.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserInvite(
    val code: String?,
    var url: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(url)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInvite> = object : Parcelable.Creator<UserInvite> {
            override fun createFromParcel(source: Parcel): UserInvite = UserInvite(source)
            override fun newArray(size: Int): Array<UserInvite?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads must match the write order in writeToParcel, or code and url swap on the way back.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )
}
