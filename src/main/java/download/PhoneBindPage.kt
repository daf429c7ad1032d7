package download

/**
 * Listener of a [DownloadTask]. The task reports each step on the main thread, under both the
 * short names (pending, progress, completed...) and the on* names; a listener overrides the ones it
 * needs, the others do nothing.
 */
interface PhoneBindPage {
    fun pending(task: DownloadTask) {}
    fun connected(task: DownloadTask, etag: String, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {}
    fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
    fun blockComplete(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
    fun retry(task: DownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {}
    fun completed(task: DownloadTask) {}
    fun paused(task: DownloadTask) {}
    fun error(task: DownloadTask, e: Throwable) {}
    fun warn(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}

    fun onTaskId(task: DownloadTask?) {}
    fun onPending(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun onConnected(task: DownloadTask?, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {}
    fun onProgress(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun onRunning(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    fun onCompleted(task: DownloadTask?) {}
    fun onError(task: DownloadTask?, e: Throwable?) {}
}
