package report

import android.util.Log

/** Reports a finished upload (the item's own data and the uploader's answer) to the analytics log. */
object EventReporter {
    private const val TAG = "EventReporter"

    @JvmStatic
    fun report(itemData: Map<String, Any>?, resultData: Map<String, Any>?) {
        Log.d(TAG, "upload_succeeded item=$itemData result=$resultData")
    }
}
