/*
 * Scrolls a RecyclerView on its own: start() posts a Runnable that waits scrollTime milliseconds,
 * smooth-scrolls horizontally by scrollDistance pixels and then posts itself again, as long as
 * polling and started are both true. stop() clears polling and removes the pending post, but
 * started stays true once set. That lets a touch release resume scrolling after a press has paused
 * it. Detaching from the window stops the loop.
 */
package com.daltato.machine.widget.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AutoPollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * This one instance is both posted and removed, and removeCallbacks cancels only this exact
     * object, so it must not be replaced while a post is pending.
     */
    var autoPollTask: AutoPollTask = AutoPollTask(this)

    // 滚动距离
    var scrollDistance = 0

    // 默认2000
    var scrollTime: Long = 2000

    // 是否正在滚动
    private var polling = false

    // 是否已开始滚动
    private var started = false

    // Starts polling; a running poll is stopped first.
    fun start() {
        if (polling) stop()
        started = true
        polling = true
        // The first scroll comes one full scrollTime after start, for example 2000 ms with the
        // default.
        postDelayed(autoPollTask, scrollTime)
    }

    fun stop() {
        polling = false
        removeCallbacks(autoPollTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        val action = e?.action

        // Pressing pauses the loop so the user can drag without the timer scrolling underneath.
        if (action == MotionEvent.ACTION_DOWN) {
            if (polling) {
                stop()
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && started) {
            // A release consumed by a child never reaches onTouchEvent, so polling resumes here.
            start()
        }

        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                if (started) start()
            }
        }

        return super.onTouchEvent(e)
    }


    inner class AutoPollTask(reference: AutoPollRecyclerView) : Runnable {
        private val viewRef: WeakReference<AutoPollRecyclerView> = WeakReference(reference)

        override fun run() {
            val recyclerView = viewRef.get()
            // Both flags are checked so that a run already taken off the queue when stop() was
            // called ends the loop instead of posting itself again.
            if (recyclerView != null && isPolling(recyclerView) && isStarted(recyclerView)) {
                recyclerView.smoothScrollBy(scrollDistance, 0, LinearInterpolator())
                recyclerView.postDelayed(recyclerView.autoPollTask, scrollTime)
            }
        }
    }

    private fun isStarted(view: AutoPollRecyclerView): Boolean {
        return view.started
    }

    private fun isPolling(view: AutoPollRecyclerView): Boolean {
        return view.polling
    }
}
