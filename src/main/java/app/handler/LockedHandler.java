/*
 * Posts delayed runnables on a Handler and keeps each one reachable from a lock-guarded doubly
 * linked list, so it can later be removed by identity. postDelayed wraps the runnable in a
 * TaskNode, links that node right after the list's head node, and posts the node's
 * RunnableWrapper. The wrapper holds the runnable and the node only weakly, so the list is what
 * keeps them alive. Running the wrapper unlinks its node first; removeCallbacks finds the node,
 * unlinks it and cancels the posted wrapper. All nodes share one lock.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockedHandler {
    public Lock lock = new ReentrantLock();

    @VisibleForTesting
    public final TaskNode taskList;
    public final Handler.Callback callback = null;
    public final CallbackHandler handler;

    public LockedHandler() {
        // Sentinel head with no runnable; real tasks are linked after it, and it is never removed.
        taskList = new TaskNode(lock, null);
        handler = new CallbackHandler();
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        // The Handler queues the wrapper, not the caller's runnable, so cancelling has to go
        // through removeCallbacks here.
        return this.handler.postDelayed(this.createTask(runnable), delayMillis);
    }

    public final void removeCallbacks(Runnable runnable) {
        // Only the node nearest the head is removed. If the same runnable was posted more than
        // once, that is the most recently posted copy.
        RunnableWrapper wrapper = this.taskList.removeTask(runnable);
        if (wrapper != null) {
            this.handler.removeCallbacks(wrapper);
        }
    }

    public final RunnableWrapper createTask(@NonNull Runnable runnable) {
        Objects.requireNonNull(runnable, "Runnable can't be null");
        TaskNode node = new TaskNode(lock, runnable);
        // New nodes go right after the head, so the list is ordered newest first.
        this.taskList.addFirst(node);
        return node.task;
    }

    public static class CallbackHandler extends Handler {
        public final WeakReference<Handler.Callback> callbackRef = null;

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) return;
            Callback callback = callbackRef.get();
            if (callback == null) return;
            callback.handleMessage(msg);
        }
    }

    public static class RunnableWrapper implements Runnable {
        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public RunnableWrapper(WeakReference<Runnable> runnableWeakReference, WeakReference<TaskNode> nodeWeakReference) {
            runnableRef = runnableWeakReference;
            nodeRef = nodeWeakReference;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            // The node is unlinked before the runnable runs, so during and after the run
            // removeCallbacks no longer finds it.
            if (node != null) {
                node.remove();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static class TaskNode {
        @NonNull
        public final Runnable runnable;
        @NonNull
        public final RunnableWrapper task;
        @NonNull
        public Lock lock;
        @Nullable
        public TaskNode prev;
        @Nullable
        public TaskNode next;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.task = new RunnableWrapper(new WeakReference<>(runnable), new WeakReference<>(TaskNode.this));
        }

        public void addFirst(@NonNull TaskNode node) {
            this.lock.lock();
            try {
                TaskNode old = next;
                if (old != null)
                    old.prev = node;
                node.next = old;
                next = node;
                node.prev = TaskNode.this;
            } finally {
                this.lock.unlock();
            }
        }

        @Nullable
        public RunnableWrapper removeTask(Runnable runnable) {
            this.lock.lock();
            try {
                TaskNode next = this.next;
                while (next != null) {
                    // Matches by reference, not by equals.
                    if (next.runnable == runnable)
                        return next.remove();
                    next = next.next;
                }
                return null;
            } finally {
                this.lock.unlock();
            }
        }

        public RunnableWrapper remove() {
            this.lock.lock();
            try {
                // Both links are cleared afterwards, so calling remove again on an unlinked node
                // changes nothing and still returns the wrapper.
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                this.prev = null;
                this.next = null;
            } finally {
                this.lock.unlock();
            }
            return this.task;
        }
    }
}
