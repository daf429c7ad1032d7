package download

import android.app.Activity
import android.content.Context
import bus.EventBus

/** Creates download tasks and manages the app's open activities. */
object ActivityHelper {

    @Volatile
    private var appContext: Context? = null

    /** Keeps the application context for the downloads started later. */
    @JvmStatic
    fun setup(context: Context?) {
        if (appContext == null && context != null) appContext = context.applicationContext
    }

    @JvmStatic
    fun register(context: Context?) = setup(context)

    @JvmStatic
    fun getInstance(): ActivityHelper = this

    /** A task for [url]; set its save path and listener, then start it. */
    fun download(url: String?): DownloadTask = DownloadTask(url)

    @JvmStatic
    fun builder(): DownloadTask = DownloadTask(null)

    /** Finishes every registered activity except [keep]. */
    @JvmStatic
    fun finishOtherActivities(keep: Activity?) {
        EventBus.getInstance().activities()
            .filter { it !== keep && !it.isFinishing }
            .forEach { it.finish() }
    }
}
