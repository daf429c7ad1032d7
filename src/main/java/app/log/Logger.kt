/*
 * Every overload ends in log, i or e, and each of those does the same two things: it swaps a null
 * tag for "Logger" and turns the message into text. log and i check enabled() on each call, so
 * switching debug on or off takes effect at once. e skips that check. logMap formats its entries
 * only when output is on.
 */
package app.log

import android.util.Log

/** The app's log: prints through android.util.Log while debug output is on; errors always print. */
class Logger {
    companion object {
        private const val DEFAULT_TAG = "Logger"

        @Volatile
        private var debug = false

        @JvmStatic
        fun setDebug(enabled: Boolean) {
            debug = enabled
        }

        /**
         * Output is on if either setDebug(true) or LogSwitch.enabled turns it on.
         */
        private fun enabled() = debug || LogSwitch.enabled

        /**
         * A Throwable is logged as its full stack trace. Any other value uses toString(), so a
         * null message is logged as "null".
         */
        private fun text(msg: Any?): String =
            if (msg is Throwable) Log.getStackTraceString(msg) else msg.toString()

        @JvmStatic
        fun log(msg: Any?) = log(DEFAULT_TAG, msg)

        @JvmStatic
        fun log(tag: String?, msg: Any?) {
            if (enabled()) Log.d(tag ?: DEFAULT_TAG, text(msg))
        }

        @JvmStatic
        fun debug(tag: String?, msg: Any?) = log(tag, msg)

        @JvmStatic
        fun i(tag: String?, msg: Any?) {
            if (enabled()) Log.i(tag ?: DEFAULT_TAG, text(msg))
        }

        @JvmStatic
        fun info(msg: Any?) = i(DEFAULT_TAG, msg)

        @JvmStatic
        fun info(tag: String?, msg: Any?) = i(tag, msg)

        /**
         * There is no enabled() check here, so errors print even when both switches are off.
         */
        @JvmStatic
        fun e(tag: String?, msg: Any?) {
            Log.e(tag ?: DEFAULT_TAG, text(msg))
        }

        @JvmStatic
        fun error(msg: Any?) = e(DEFAULT_TAG, msg)

        /** Logs each entry of [map] under [name]. */
        @JvmStatic
        fun logMap(name: String?, map: Map<*, *>?) {
            // The check comes first, so nothing is formatted when output is off.
            if (!enabled()) return
            if (map == null) {
                log(name, "null")
                return
            }
            map.forEach { (k, v) -> log(name, "$k = $v") }
        }
    }
}
