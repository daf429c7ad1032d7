/*
 * Tracks the current and next snackbar records and runs their timeouts through a Handler on the
 * main looper. scheduleTimeout posts a delayed MSG_TIMEOUT message carrying the record. When it
 * fires, handleTimeout dismisses the record only if it is still current or next. pauseTimeout
 * removes the pending message for the current record and resumeTimeout schedules it again, both
 * while holding lock. Records hold their callbacks weakly, so a collected callback is never
 * notified.
 */
package ui.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class SnackbarManager {

    // Handler instance, used to signal pending timeouts on the main thread
    @NonNull
    public final Handler handler;
    private static final int MSG_TIMEOUT = 0;

    // Guards the current and next records.
    @NonNull
    public final Object lock;
    @Nullable
    public SnackbarRecord currentRecord;
    @Nullable
    public SnackbarRecord nextRecord;

    /**
     * Created lazily by getInstance without locking; SwipeDismissConfig reaches the manager only
     * through getInstance.
     */
    public static SnackbarManager instance;

    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public SnackbarManager() {
        this.lock = new Object();
        // Bound to the main looper, so timeouts are handled on the UI thread whatever thread
        // scheduled them.
        handler =
                new Handler(
                        Looper.getMainLooper(),
                        new Handler.Callback() {
                            @Override
                            public boolean handleMessage(@NonNull Message message) {
                                switch (message.what) {
                                    case MSG_TIMEOUT:
                                        handleTimeout((SnackbarRecord) message.obj);
                                        return true;
                                    default:
                                        // Don't know what this is, return false.
                                        return false;
                                }
                            }
                        });
    }

    public interface SnackbarCallback {
        void onDismissed(int event);
    }

    /**
     * Holds a callback, its duration and whether its timeout is paused.
     */
    public static class SnackbarRecord {

        /**
         * Weak, so a pending record does not keep its callback alive; a cleared reference means no
         * match and no dismissal.
         */
        @NonNull public WeakReference<SnackbarCallback> callback;
        /**
         * Positive values are milliseconds; scheduleTimeout decides what zero and negative values
         * mean.
         */
        public int duration;
        /**
         * True while pauseTimeout has suspended the timeout; resumeTimeout reschedules only in
         * that state.
         */
        public boolean paused;

        /**
         * A null argument never matches, even when the reference has been cleared.
         */
        public boolean matches(@Nullable SnackbarCallback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    /**
     * Returns whether the callback was still alive to be notified. The message removal works
     * because scheduleTimeout passes the record as the message object, which serves as the token.
     */
    public final boolean dismissRecord(@NonNull SnackbarRecord record, int event) {
        final SnackbarManager.SnackbarCallback callback = record.callback.get();
        if (callback != null) {
            // Make sure we remove any pending messages for this record
            handler.removeCallbacksAndMessages(record);
            callback.onDismissed(event);
            return true;
        }
        return false;
    }

    public void handleTimeout(@NonNull SnackbarRecord record) {
        synchronized (lock) {
            // A timeout for a record that is no longer current or next is stale and ignored; a
            // live one is dismissed with event code 2.
            if (currentRecord == record || nextRecord == record) {
                dismissRecord(record, 2);
            }
        }
    }

    /**
     * Does not lock; the callers in this class already hold lock.
     */
    public final boolean isCurrent(SnackbarCallback callback) {
        return currentRecord != null && currentRecord.matches(callback);
    }

    public void pauseTimeout(SnackbarCallback callback) {
        synchronized (lock) {
            // Pausing twice is a no-op. The pending message is removed so the timeout cannot fire
            // while paused.
            if (isCurrent(callback) && !currentRecord.paused) {
                currentRecord.paused = true;
                handler.removeCallbacksAndMessages(currentRecord);
            }
        }
    }

    public void resumeTimeout(SnackbarCallback callback) {
        synchronized (lock) {
            // Resuming schedules the full duration again, not the time that was left.
            if (isCurrent(callback) && currentRecord.paused) {
                currentRecord.paused = false;
                scheduleTimeout(currentRecord);
            }
        }
    }

    /**
     * Worked cases: duration 4000 waits 4000 ms, -1 waits 1500 ms, and 0 or any other negative
     * value waits 2750 ms. Any earlier pending timeout for the record is removed first, so at most
     * one is queued.
     */
    public final void scheduleTimeout(@NonNull SnackbarRecord record) {
        if (record.duration == -2) {
            // A duration of -2 never times out
            return;
        }

        int durationMs = 2750;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == -1) {
            durationMs = 1500;
        }
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs);
    }
}
