// Stand-in for ExoPlayer (not served by any registry): the player interface the app drives; see ExoPlayer.Builder for the player it builds.
package com.google.android.exoplayer2;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ALL = 2;

    /** Told of state and playing changes; every method has an empty default. */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onEvents(Player player, Events events) {
        }
    }

    /** The changes reported together in one onEvents call. */
    final class Events {
        private final int[] events;

        public Events(int... events) {
            this.events = events;
        }

        public boolean contains(int event) {
            for (int e : events) {
                if (e == event) {
                    return true;
                }
            }
            return false;
        }
    }

    void addListener(Listener listener);

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean isPlaying();

    int getPlaybackState();

    void seekTo(long positionMs);

    void setRepeatMode(int repeatMode);

    long getDuration();

    void release();
}
