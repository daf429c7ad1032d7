/*
 * Previews one media item, taken from the fragment arguments, in an ExoPlayer view and shows a
 * cover image until playback buffers or becomes ready. onViewCreated builds a new player and sets
 * up the views, and it loads the media at once only when autoPlay is on. Otherwise the first tap
 * on the play icon or the player view sets the media lazily. A player listener hides the cover,
 * stores the duration, tracks watched time and refreshes the play icon. onDestroy reports the
 * watched time to the config's lifecycle callback. Settings read in initPlayer apply only if
 * setConfig runs before the view is created.
 */
package preview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding4.ViewModelBinding
import app.view.setOnClickListenerDebounced
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.luck.picture.daltato.R
import com.daltato.mediapreview.YPMedia
import com.daltato.scafold.binding.BindViewMangerV2
import databinding.FragmentVideoPreviewBinding
import image.transcode.ImageLoader
import v1.ClickTracker
import java.io.File

class VideoPreviewFragment : Fragment() {

    lateinit var binding: FragmentVideoPreviewBinding

    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Makes prepareMedia set the media item only once per player. It is cleared when onDestroyView
     * releases the player, so a recreated view prepares its new player again.
     */
    private var prepared = false

    /**
     * Watched time is now minus startTime minus accumulatedTime, where accumulatedTime sums the
     * paused gaps. For example, play at 1000, pause at 4000, resume at 6000 and destroy at 9000
     * give 9000 − 1000 − 2000 = 6000 ms.
     */
    var startTime: Long = 0L
    var accumulatedTime: Long = 0L
    var pauseTime: Long = 0L
    /**
     * Player duration in milliseconds, truncated to Int, set when the state becomes ready.
     */
    var duration: Int = 0

    /**
     * Arguments are read on first use; the value is null when no media was stored.
     */
    private val mediaLazy = lazy {
        arguments?.getParcelable<YPMedia>(KEY_MEDIA)
    }

    private var config = PreviewConfig()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BindViewMangerV2.inflateBinding(
            this,
            inflater,
            container,
            ViewModelBinding(R.layout.picture_fragment_video_preview, 0, null)
        ) as FragmentVideoPreviewBinding
        config.lifecycleCallback?.onPause(getMedia())
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports 0 if playback never started; otherwise the elapsed time is clamped so it is
        // never negative.
        config.lifecycleCallback?.onProgress(
            getMedia(),
            if (startTime == 0L) 0
            else (System.currentTimeMillis() - startTime - accumulatedTime).toInt().coerceAtLeast(0),
            duration
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player belongs to this view instance, because initPlayer builds a new one on every
        // view creation.
        binding.playerView.player?.release()
        prepared = false
    }

    override fun onPause() {
        ClickTracker.onFragmentPause(this)
        super.onPause()
        pausePlayer()
        config.lifecycleCallback?.onPause(getMedia())
    }

    override fun onResume() {
        ClickTracker.onFragmentResume(this)
        super.onResume()
        config.lifecycleCallback?.onPlay(getMedia())
    }

    override fun onStart() {
        super.onStart()
        config.lifecycleCallback?.onResume(getMedia())
    }

    override fun onStop() {
        super.onStop()
        config.lifecycleCallback?.onStop(getMedia())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initPlayer()
        // Without autoPlay no media item is set until the first togglePlayback.
        if (config.autoPlay) {
            prepareMedia()
        }
    }

    /**
     * Sets the media if that hasn't happened yet, then decides by isPlaying. Right after
     * preparing, isPlaying is false, so the first tap starts playback.
     */
    fun togglePlayback() {
        binding.playerView.player?.let {
            prepareMedia()
            if (it.isPlaying) pausePlayer() else startPlayer()
        }
    }

    private fun getMedia(): YPMedia? {
        return mediaLazy.value
    }

    private fun initPlayer() {
        // 2: always show the buffering indicator
        binding.playerView.setShowBuffering(2)
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = exoPlayer
        with(exoPlayer){
            exoPlayer.addListener(playerListener)
            // When true, playback begins as soon as prepareMedia has prepared the player.
            exoPlayer.setPlayWhenReady(config.autoPlay)
            binding.playerView.setUseController(true)
            binding.playerView.setControllerShowTimeoutMs(config.timeOutMs)
            binding.playerView.setControllerVisibilityListener(StyledPlayerControlView.m_2 { visibility ->
                notifyControllerVisibility(visibility)
            })
        }
    }


    private fun initViews() {
        // Posted so the size is read after layout; read directly, width and height would still be
        // 0.
        view?.post { updateViewSize() }
        binding.ivPlayVideo.setOnClickListenerDebounced {
            togglePlayback()
            config.videoClickListener?.onVideoClick()
        }
        binding.playerView.setOnClickListenerDebounced {
            togglePlayback()
            config.videoClickListener?.onVideoClick()
        }
        binding.playerView.setOnLongClickListener {
            config.videoClickListener?.onVideoLongClick()
            true
        }
        // The cover image falls back to the media path when coverImg is null or empty.
        getMedia()?.let {
            ImageLoader.load(
                requireContext(),
                it.coverImg.takeUnless { img -> img.isNullOrEmpty() } ?: it.path,
                binding.previewImage
            )
        }
    }


    private fun pausePlayer() {
        binding.playerView.player?.pause()
    }

    /**
     * An idle player must be prepared before play has any effect. An ended player is sought back
     * to 0 so play restarts from the beginning.
     */
    private fun startPlayer() {
        binding.playerView.player?.let {
            when (it.playbackState) {
                // idle
                1 -> it.prepare()
                // ended
                4 -> it.seekTo(0)
            }
            it.play()
        }
    }


    private fun prepareMedia() {
        // Only one media item is ever set per player instance.
        if (prepared) return
        binding.playerView.player?.let { player ->
            getMedia()?.let { media ->
                val mediaItem =
                    if (PathUtils.isContentUri(media.path)) MediaItem.fromUri(Uri.parse(media.path))
                    else if (PathUtils.isHttpUrl(media.path)) MediaItem.fromUri(media.path)
                    else MediaItem.fromUri(Uri.fromFile(File(media.path)))
                // 2: repeat all, 0: repeat off
                player.setRepeatMode(if (config.loop) 2 else 0)
                // prepared is set only when both player and media exist, so a missing media item
                // leaves preparation retryable.
                player.setMediaItem(mediaItem)
                player.prepare()
                prepared = true
            }
        }
    }

    /**
     * Replaces the whole config. autoPlay and the controller timeout are read only when the player
     * is built.
     */
    fun setConfig(config: PreviewConfig) {
        this.config = config
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // ready
            if (playbackState == 3) {
                binding.previewImage.visibility = View.GONE
                // Also written back into the shared media object, so other holders of it see the
                // duration.
                duration = binding.playerView.player?.duration?.toInt() ?: 0
                getMedia()?.duration = duration
            }
            // buffering
            if (playbackState == 2)
                binding.previewImage.visibility = View.GONE

            config.videoStateListener?.onPlaybackStateChanged(playbackState)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            config.videoStateListener?.onPlayingChanged(isPlaying)
            if (isPlaying) {
                // Keeps the controller from covering auto-played video.
                if (config.autoPlay) binding.playerView.hideController()
                // The first play records the start; each later play adds the gap since the last
                // pause.
                if (startTime == 0L) {
                    startTime = System.currentTimeMillis()
                } else {
                    accumulatedTime += System.currentTimeMillis() - pauseTime
                }
            } else pauseTime = System.currentTimeMillis()
        }

        override fun onEvents(player: Player, events: Player.Events) {
            // onEvents runs after every batch of player events, so the icon follows any state or
            // playing change.
            updatePlayIcon()
        }
    }


    /**
     * 更新播放/暂停按钮显示状态
     */
    private fun updatePlayIcon() {
        // Example: ready (3) and playing gives hidden; ready and paused gives shown; buffering (2)
        // gives hidden whatever isPlaying is.
        binding.playerView.player?.let {
            // hidden while buffering (2) or actually playing (neither ended 4 nor idle 1)
            val showImage =
                it.playbackState != 2 &&
                        (it.playbackState == 4 || it.playbackState == 1 || !it.isPlaying)
            binding.ivPlayVideo.visibility = if (showImage) View.VISIBLE else View.GONE
        }
    }

    private fun notifyControllerVisibility(visibility: Int) {
        // pageCallback receives true while the controller is visible.
        config.pageCallback?.invoke(visibility == View.VISIBLE)
    }

    private fun updateViewSize() {
        viewHeight = view?.height ?: 0
        viewWidth = view?.width ?: 0
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ClickTracker.onHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ClickTracker.setUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        private const val KEY_MEDIA = "VideoPreviewFragment_Media"

        /**
         * 创建新的实例。
         *
         * @param media 媒体预览数据。
         * @return 返回新的实例。
         */
        fun newInstance(media: YPMedia?): VideoPreviewFragment {
            val fragment = VideoPreviewFragment()
            // With null media the bundle still holds the key, but getMedia returns null, so
            // nothing is loaded or played.
            fragment.arguments = bundleOf(KEY_MEDIA to media)
            return fragment
        }
    }
}
