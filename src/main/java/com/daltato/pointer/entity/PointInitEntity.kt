/*
 * Carries the values handed in at setup: the required Application plus an optional activity, user
 * identifiers, uuid, channel and deep-link listener, with appId defaulting to an empty string and
 * appName to "sampleapp".
 */
package com.daltato.pointer.entity

import android.app.Activity
import android.app.Application
import androidx.annotation.Keep
import app.deeplink.DeepLinkListener

@Keep
class PointInitEntity(
    val application: Application,
    val activity: Activity? = null,
    val appId: String = "",
    val appName: String = "sampleapp",
    val userId: String? = null,
    val userName: String? = null,
    val uuid: String? = null,
    val channel: String? = null,
    val link: DeepLinkListener? = null
) {
    /**
     * Only appId and appName are quoted; the nullable fields print unquoted, so an unset one shows
     * as null.
     */
    override fun toString(): String {
        return "PointInitEntity(application=$application, activity=$activity, appId='$appId', appName='$appName', " +
            "userId=$userId, userName=$userName, uuid=$uuid, channel=$channel, link=$link)"
    }
}
