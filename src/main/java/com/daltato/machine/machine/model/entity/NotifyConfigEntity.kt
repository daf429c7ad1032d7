/*
 * Holds the notification dialog settings and a show flag, and turns the payload's cancel, confirm
 * and success callbacks into request paths. Each getter takes the callback from the payload's
 * build body. When that callback is null or empty, it falls back to a default path carrying the
 * dialog type as a query parameter. getSubUrl then adds or strips one leading slash. The parcel
 * layout is the payload followed by the flag as an int.
 */
package com.daltato.machine.machine.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class NotifyConfigEntity(
        val dialog_payload: DialogPayload,
        val show_dialog: Boolean
) : Parcelable {


    /** Adds or removes the leading '/' so the result starts with one only when [startWithSeparator] is set. */
    private fun getSubUrl(url: String?, startWithSeparator: Boolean = false): String? {
        // The public getters never reach this branch, because TextUtils.isEmpty treats null as
        // empty and the default path is used instead.
        return if (url == null) {
            null
        } else {
            val sb = StringBuilder(url)
            // Only one character is checked and changed, so "//x" with startWithSeparator false
            // becomes "/x".
            if (sb.startsWith("/")) {
                if (!startWithSeparator) {
                    sb.deleteCharAt(0)
                }
            } else {
                if (startWithSeparator) {
                    sb.insert(0, '/')
                }
            }
            sb.toString()
        }
    }

    fun getCancelUrl(startWithSeparator: Boolean = false): String? {
        val url = dialog_payload.build_body.cancel_callback
        // For example, with an empty cancel_callback, type 5 and startWithSeparator true, this
        // returns "/v2/dialog/cancle-callback?dialog_type=5".
        return getSubUrl(if (TextUtils.isEmpty(url)) "v2/dialog/cancle-callback?dialog_type=${dialog_payload.type}" else url, startWithSeparator)
    }

    fun getConfirmUrl(startWithSeparator: Boolean = false): String? {
        val url = dialog_payload.build_body.confirm_callback
        return getSubUrl(if (TextUtils.isEmpty(url)) "v2/dialog/confirm-callback?dialog_type=${dialog_payload.type}" else url, startWithSeparator)
    }

    fun getSuccessUrl(startWithSeparator: Boolean = false): String? {
        val url = dialog_payload.build_body.success_callback
        return getSubUrl(if (TextUtils.isEmpty(url)) "v2/dialog/success-callback?dialog_type=${dialog_payload.type}" else url, startWithSeparator)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dialog_payload.writeToParcel(dest, flags)
        // The boolean is written as 1 or 0, and createFromParcel reads any non-zero value as true.
        dest.writeInt(if (show_dialog) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotifyConfigEntity> {

            override fun createFromParcel(dest: Parcel): NotifyConfigEntity {
                // The reads must stay in the same order as writeToParcel: payload first, then the
                // flag.
                return NotifyConfigEntity(dialog_payload = DialogPayload.CREATOR.createFromParcel(dest), show_dialog = dest.readInt() != 0)
            }


            override fun newArray(size: Int): Array<NotifyConfigEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
