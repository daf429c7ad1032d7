/*
 * Mutable settings shared by reference between the preview fragments. clear drops the four
 * callback references and leaves the playback flags, timeout and background color unchanged.
 */
package preview

import android.graphics.Color

class PreviewConfig {
    var autoPlay = false
    var loop = false
    var timeOutMs = -1
    var videoStateListener: PlaybackListener? = null
    var videoClickListener: VideoClickListener? = null
    var pageCallback: ((isFirst: Boolean) -> Unit)? = null
    var lifecycleCallback: VideoLifecycleCallback? = null
    var backgroundColor: Int = Color.BLACK

    fun clear() {
        videoStateListener = null
        videoClickListener = null
        pageCallback = null
        lifecycleCallback = null
    }
}
