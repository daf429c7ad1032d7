/*
 * Callback that IMEntry.activeEntry runs once per process with the activation details.
 */
package com.daltato.push.activeListener

import android.content.Context

interface KeepActiveListener {

    fun keepActiveOn(context: Context?, fromJiGuang: Boolean? = false, activeType: Int? = 0)
}
