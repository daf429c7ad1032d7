package preview

import com.daltato.mediapreview.YPMedia

/**
 * 视频生命周期回调
 */
interface VideoLifecycleCallback {
    /**
     * 播放进度回调
     *
     * @param media 当前播放的媒体对象
     * @param playTime 当前进度
     * @param duration 总进度
     */
    fun onProgress(media: YPMedia?, playTime: Int, duration: Int)

    /**
     * Every callback takes a nullable media, so implementations must handle null.
     */
    fun onPlay(media: YPMedia?)

    fun onPause(media: YPMedia?)

    fun onResume(media: YPMedia?)

    fun onStop(media: YPMedia?)
}
