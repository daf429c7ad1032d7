package preview

import androidx.annotation.ColorInt
import com.daltato.mediapreview.YPMedia

/**
 * 视频预览
 */
class PreviewBuilder private constructor(private val config: PreviewConfig) {

    /**
     * Each create() starts from a fresh config. The built fragment keeps that same object, so
     * setters called after build still reach it.
     */
    companion object {
        fun create(): PreviewBuilder {
            return PreviewBuilder(PreviewConfig())
        }
    }

    /**
     * 设置是否自动播放
     *
     * @param isAutoPlay 是否自动播放，播放当前显示媒体,默认 false
     * @return [PreviewBuilder] 链式调用
     */
    fun setAutoPlay(isAutoPlay: Boolean): PreviewBuilder {
        config.autoPlay = isAutoPlay
        return this
    }

    /**
     * 设置是否循环播放
     *
     * @param isLoop 是否循环播放，默认 false
     * @return [PreviewBuilder] 链式调用
     */
    fun setLoop(isLoop: Boolean): PreviewBuilder {
        config.loop = isLoop
        return this
    }

    /**
     * 背景色
     *
     * @param color 默认 [Color.BLACK]
     * @return [PreviewBuilder]
     */
    fun setBackgroundColor(@ColorInt color: Int): PreviewBuilder {
        config.backgroundColor = color
        return this
    }

    /**
     * 设置视频生命周期回调,无需要缓冲回调可为null
     *
     * @param lifecycleCallback
     * @return [PreviewBuilder]
     */
    fun setLifecycleCallback(lifecycleCallback: VideoLifecycleCallback?): PreviewBuilder {
        config.lifecycleCallback = lifecycleCallback
        return this
    }

    /**
     * 设置缓冲超时时间 ms
     *
     * @param timeOutMs 默认 -1
     * @return [PreviewBuilder] 链式调用
     */
    fun setTimeOutMs(timeOutMs: Int): PreviewBuilder {
        // The default is -1.
        config.timeOutMs = timeOutMs
        return this
    }

    /**
     * 视频点击事件回调，不需要可传入null
     *
     * @param videoClickEventListener 视频点击事件回调[VideoClickListener] 非必填
     * @return [PreviewBuilder]
     */
    fun setVideoClickListener(videoClickEventListener: DefaultVideoClickListener?): PreviewBuilder {
        config.videoClickListener = videoClickEventListener
        return this
    }

    /**
     * 视频状态监听回调，不需要可传入null
     *
     * @param videoStateListener 视频状态回调[PlaybackListener] 非必填
     * @return [PreviewBuilder]
     */
    fun setVideoStateListener(videoStateListener: DefaultPlaybackListener?): PreviewBuilder {
        config.videoStateListener = videoStateListener
        return this
    }

    /**
     * 构建 MediaDisplayFragment
     *
     * @param currentPosition 当前显示的位置
     * @param list 需要显示的媒体对象列表 [List<[YPMedia]>]
     * @return [MediaDisplayFragment]
     */
    fun build(currentPosition: Int, list: List<YPMedia>?): MediaDisplayFragment {
        // The copy keeps later edits to the caller's list out of the arguments. A null list passes
        // null, which the fragment reads as empty.
        val newList = list?.toMutableList() as? ArrayList
        val fragment = MediaDisplayFragment.newInstance(currentPosition, newList)
        // Passed by reference, not through the bundle, so the config does not survive fragment
        // recreation.
        fragment.setConfig(config)
        return fragment
    }

}
