package device.info

import android.app.ActivityManager
import android.content.Context

/** Controls the app as a whole. */
class AppManager private constructor() {

    /** Finishes every activity of the app by closing all of its tasks. */
    fun exitApp() {
        val manager = DeviceInfo.context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        manager.appTasks.forEach { it.finishAndRemoveTask() }
    }

    companion object {
        private val shared by lazy { AppManager() }

        @JvmStatic
        fun getInstance(): AppManager = shared
    }
}
