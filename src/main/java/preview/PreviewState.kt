/*
 * Process-wide mutable preview settings, held in a singleton that is visible only inside the
 * module.
 */
package preview

import android.graphics.Color
import androidx.annotation.ColorInt
import com.daltato.mediapreview.YPMedia

internal object PreviewState {
    internal var isAutoPlay = false
    internal var isMuted: Boolean = false
    internal var videoStateListener: DefaultPlaybackListener? = null
    internal var videoClickListener: DefaultVideoClickListener? = null
    internal var isStarted = false
    internal var lifecycleCallback: VideoLifecycleCallback? = null
    internal var pageCallback: ((Int, YPMedia) -> Unit)? = null
    internal var position = -1
    @ColorInt
    internal var backgroundColor = Color.BLACK
    internal var isLoop = true

    /**
     * Restores the flags, the page and lifecycle callbacks and the background color to their
     * declared defaults, with isLoop back to true and position back to -1.
     */
    internal fun reset() {
        isAutoPlay = false
        isMuted = false
        isStarted = false
        position = -1
        isLoop = true
        pageCallback = null
        lifecycleCallback = null
        backgroundColor = Color.BLACK
    }
}
