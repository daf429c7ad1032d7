package app.log

/** Log for account, network and SDK flows; can be switched off as a whole. */
class AuthLogger {
    companion object Logger {
        private const val TAG = "AuthLogger"

        @Volatile
        private var logEnabled = true

        /** The underlying app log. */
        @JvmStatic
        val logger: app.log.Logger.Companion
            get() = app.log.Logger

        @JvmStatic
        fun setLogEnabled(enabled: Boolean) {
            logEnabled = enabled
        }

        @JvmStatic
        fun log(msg: Any?) = log(TAG, msg)

        @JvmStatic
        fun log(tag: String?, msg: Any?) {
            if (logEnabled) app.log.Logger.log(tag, msg)
        }

        /** Always printed to the device log, whatever the debug switch says. */
        @JvmStatic
        fun log2Screen(tag: String?, msg: Any?) {
            if (logEnabled) app.log.Logger.e(tag, msg)
        }

        @JvmStatic
        fun debug(tag: String?, msg: Any?) {
            if (logEnabled) app.log.Logger.debug(tag, msg)
        }

        @JvmStatic
        fun info(tag: String?, msg: Any?) {
            if (logEnabled) app.log.Logger.info(tag, msg)
        }

        @JvmStatic
        fun error(msg: Any?) {
            if (logEnabled) app.log.Logger.e(TAG, msg)
        }

        @JvmStatic
        fun logError(msg: Any?) = error(msg)
    }
}
