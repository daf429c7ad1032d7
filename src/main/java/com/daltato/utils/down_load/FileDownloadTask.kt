/*
 * Wraps an ActivityHelper download, built from a URL and save path, with optional callbacks that
 * are set in a chain and tied to an Android lifecycle. Callers get an instance from create, set
 * any callbacks with the setOn methods, then call start. start installs a PhoneBindPage listener
 * that forwards each event to whichever callback is set, and then starts the download. When the
 * context is a LifecycleOwner, its ON_DESTROY pauses the download and detaches this observer.
 */
package com.daltato.utils.down_load

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import download.ActivityHelper
import download.DownloadTask
import download.PhoneBindPage

class FileDownloadTask private constructor(
    context: Context, downloadUrl: String, saveFilePath: String
) :
    LifecycleEventObserver {
    /**
     * Holds the builder returned by savePath; start later calls setListener and start on this same
     * object.
     */
    private val downloadTask = ActivityHelper.builder().url(downloadUrl)
        .savePath(saveFilePath)


    private var onTaskId: ((Int) -> Unit)? = null

    /**
     * task started in pending status.
     */
    private var onPending: ((Int, Int) -> Unit)? = null
    private var onProgress: ((Int, Int) -> Unit)? = null
    private var onConnected: ((Boolean, Int, Int) -> Unit)? = null


    /**
     * Are being executed.
     */
    private var onRunning: ((Int, Int) -> Unit)? = null


    /**
     * download task completed totally.
     */
    private var onCompleted: (() -> Unit)? = null

    /**
     * download task caught any exception.
     */
    private var onError: ((Throwable?) -> Unit)? = null


    /**
     * Only a LifecycleOwner context gets the automatic pause on destroy, while every context is
     * passed to ActivityHelper.register.
     */
    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        ActivityHelper.register(context)
    }

    fun setOnCompleted(onCompleted: () -> Unit): FileDownloadTask {
        this.onCompleted = onCompleted
        return this
    }

    fun setOnConnected(onConnected: (Boolean, Int, Int) -> Unit): FileDownloadTask {
        this.onConnected = onConnected
        return this
    }

    fun setOnError(onError: (Throwable?) -> Unit): FileDownloadTask {
        this.onError = onError
        return this
    }

    fun setOnTaskId(onTaskId: (Int) -> Unit): FileDownloadTask {
        this.onTaskId = onTaskId
        return this
    }

    fun setOnPending(onPending: (Int, Int) -> Unit): FileDownloadTask {
        this.onPending = onPending
        return this
    }

    fun setOnProgress(onProgress: (Int, Int) -> Unit): FileDownloadTask {
        this.onProgress = onProgress
        return this
    }

    fun setOnRunning(onRunning: (Int, Int) -> Unit): FileDownloadTask {
        this.onRunning = onRunning
        return this
    }

    /**
     * The listener reads the callback fields when each event arrives, so a setter called after
     * start still takes effect for later events.
     */
    fun start() {
        downloadTask.setListener(object : PhoneBindPage {
            override fun onCompleted(task: DownloadTask?) {
                onCompleted?.invoke()
            }

            override fun onTaskId(task: DownloadTask?) {

                // A null task is reported as id -1.
                onTaskId?.invoke(task?.id ?: -1)
            }

            override fun onConnected(
                task: DownloadTask?, etag: String?, isContinue: Boolean,
                soFarBytes: Int, totalBytes: Int
            ) {
                // The task and etag are dropped; only the resume flag and the two byte counts
                // reach the callback.
                onConnected?.invoke(isContinue, soFarBytes, totalBytes)
            }

            override fun onError(task: DownloadTask?, e: Throwable?) {
                onError?.invoke(e)
            }

            override fun onProgress(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {

                onProgress?.invoke(soFarBytes, totalBytes)
            }

            override fun onPending(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
                onPending?.invoke(soFarBytes, totalBytes)
            }

            override fun onRunning(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
                onRunning?.invoke(soFarBytes, totalBytes)
            }
        })
        downloadTask.start()
    }

    /**
     * Pauses the download rather than dropping it, and removes this observer so the owner's
     * lifecycle no longer holds it; all other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                downloadTask.pause()
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, downloadUrl: String, saveFilePath: String) =
            FileDownloadTask(context, downloadUrl, saveFilePath)

    }

}
