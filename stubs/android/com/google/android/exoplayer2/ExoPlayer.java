// Stand-in for ExoPlayer (not served by any registry): the built player decodes nothing; it keeps the item, goes
// idle -> buffering -> ready on prepare (ready posted to the main looper), plays while ready and asked to, and tells
// its listeners of each change. The duration is unknown to it (C.TIME_UNSET's value).
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public interface ExoPlayer extends Player {

    long TIME_UNSET = Long.MIN_VALUE + 1;

    final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new SimplePlayer();
        }
    }

    final class SimplePlayer implements ExoPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
        private MediaItem mediaItem;
        private int state = STATE_IDLE;
        private boolean playWhenReady;
        private int repeatMode = REPEAT_MODE_OFF;
        private long positionMs;
        private boolean released;

        @Override
        public void addListener(Listener listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }

        @Override
        public void setMediaItem(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
            positionMs = 0;
        }

        @Override
        public void prepare() {
            if (released || mediaItem == null || state != STATE_IDLE) {
                return;
            }
            setState(STATE_BUFFERING);
            handler.post(() -> {
                if (!released && state == STATE_BUFFERING) {
                    setState(STATE_READY);
                }
            });
        }

        @Override
        public void play() {
            setPlayWhenReady(true);
        }

        @Override
        public void pause() {
            setPlayWhenReady(false);
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            boolean wasPlaying = isPlaying();
            this.playWhenReady = playWhenReady;
            if (wasPlaying != isPlaying()) {
                notifyPlaying();
            }
        }

        @Override
        public boolean isPlaying() {
            return playWhenReady && state == STATE_READY;
        }

        @Override
        public int getPlaybackState() {
            return state;
        }

        @Override
        public void seekTo(long positionMs) {
            this.positionMs = Math.max(0, positionMs);
            if (state == STATE_ENDED) {
                // A seek from the ended state goes straight to ready here, while ExoPlayer passes
                // through buffering first.
                setState(STATE_READY);
            }
        }

        @Override
        public void setRepeatMode(int repeatMode) {
            // The mode is only stored: this player never reaches the ended state, so nothing ever
            // repeats.
            this.repeatMode = repeatMode;
        }

        @Override
        public long getDuration() {
            return TIME_UNSET;
        }

        @Override
        public void release() {
            released = true;
            handler.removeCallbacksAndMessages(null);
            listeners.clear();
            state = STATE_IDLE;
            playWhenReady = false;
        }

        private void setState(int newState) {
            boolean wasPlaying = isPlaying();
            state = newState;
            for (Listener l : listeners) {
                l.onPlaybackStateChanged(newState);
            }
            if (wasPlaying != isPlaying()) {
                notifyPlaying();
            } else {
                notifyEvents();
            }
        }

        private void notifyPlaying() {
            boolean playing = isPlaying();
            for (Listener l : listeners) {
                l.onIsPlayingChanged(playing);
            }
            notifyEvents();
        }

        private void notifyEvents() {
            // Each onEvents call gets an empty Events, so contains() is false for every event.
            // ExoPlayer instead flags the changes the call reports.
            Events events = new Events();
            for (Listener l : listeners) {
                l.onEvents(this, events);
            }
        }
    }
}
