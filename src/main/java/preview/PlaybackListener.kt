/*
 * Callbacks for player state and playing changes, both defaulting to no-ops.
 */
package preview

interface PlaybackListener {
    fun onPlaybackStateChanged(state: Int) {}
    fun onPlayingChanged(isPlaying: Boolean) {}
}
