/*
 * Callbacks for a tap and for a long press on a video.
 */
package preview

interface VideoClickListener {
    fun onVideoClick()
    fun onVideoLongClick()
}
