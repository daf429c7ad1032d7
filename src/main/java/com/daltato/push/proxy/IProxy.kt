package com.daltato.push.proxy

import android.content.Context

/**
 * The app's handler of what the push SDK receives, bound through PushConfig.bindProxy.
 */
interface IProxy {

    /** A pass-through (custom) message, as JSON. */
    fun handleCustomMsg(context: Context?, msgJson: String?)

    /** A notification event, as JSON: [what] is 0 arrived, 1 opened, 2 dismissed or not shown. */
    fun handleNotifyMsg(what: Int, context: Context?, msgJson: String?)
}
