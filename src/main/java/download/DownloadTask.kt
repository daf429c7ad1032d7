package download

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Downloads one URL to a file on a background thread and reports each step to its listener on the
 * main thread. A paused task stops after the current block; starting it again resumes from the
 * bytes already saved when the server supports ranges.
 */
class DownloadTask internal constructor(private var url: String?) {

    val id: Int = nextId.incrementAndGet()

    private var path: String? = null
    private var listener: PhoneBindPage? = null

    @Volatile
    private var paused = false

    /** Counts the starts; a worker stops once a later start has begun. */
    @Volatile
    private var starts = 0

    fun url(url: String?): DownloadTask = apply { this.url = url }

    fun savePath(path: String?): DownloadTask = apply { this.path = path }

    /** Same as [savePath]. */
    fun setToken(path: String?): DownloadTask = savePath(path)

    fun setListener(listener: PhoneBindPage?): DownloadTask = apply { this.listener = listener }

    fun pause() {
        paused = true
    }

    fun start(): Int {
        paused = false
        val generation = ++starts
        notify { it.onTaskId(this) }
        // One worker at a time writes the file: a new start waits for the one it replaces.
        executor.execute { synchronized(this) { run(generation) } }
        return id
    }

    private fun run(generation: Int) {
        val target = path?.let { File(it) }
        val source = url
        if (target == null || source.isNullOrBlank()) {
            fail(IllegalArgumentException("url and save path are required"))
            return
        }
        notify {
            it.pending(this)
            it.onPending(this, 0, 0)
        }
        var connection: HttpURLConnection? = null
        try {
            target.parentFile?.mkdirs()
            val saved = if (target.exists()) target.length() else 0L
            connection = URL(source).openConnection() as HttpURLConnection
            if (saved > 0) connection.setRequestProperty("Range", "bytes=$saved-")
            val code = connection.responseCode
            // A file saved whole asks for a range past its end: 416 with Content-Range "bytes */<saved>".
            val whole = saved > 0 && code == 416 && connection.getHeaderField("Content-Range") == "bytes */$saved"
            if (code !in 200..299 && !whole) throw IOException("HTTP $code for $source")
            val resumed = code == HttpURLConnection.HTTP_PARTIAL || whole
            var soFar = if (resumed) saved else 0L
            val total = if (whole) saved else if (connection.contentLengthLong >= 0) soFar + connection.contentLengthLong else -1L
            val etag = connection.getHeaderField("ETag") ?: ""
            notify {
                it.connected(this, etag, resumed, soFar.toInt(), total.toInt())
                it.onConnected(this, etag, resumed, soFar.toInt(), total.toInt())
            }
            (if (whole) ByteArray(0).inputStream() else connection.inputStream).use { input ->
                java.io.FileOutputStream(target, resumed).use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        if (generation != starts) return
                        if (paused) {
                            notify { it.paused(this) }
                            return
                        }
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        soFar += read
                        val done = soFar.toInt()
                        notify {
                            it.progress(this, done, total.toInt())
                            it.onProgress(this, done, total.toInt())
                            it.onRunning(this, done, total.toInt())
                        }
                    }
                }
            }
            notify {
                it.blockComplete(this, soFar.toInt(), total.toInt())
                it.completed(this)
                it.onCompleted(this)
            }
        } catch (e: IOException) {
            fail(e)
        } finally {
            connection?.disconnect()
        }
    }

    private fun fail(e: Throwable) = notify {
        it.error(this, e)
        it.onError(this, e)
    }

    private fun notify(event: (PhoneBindPage) -> Unit) {
        val current = listener ?: return
        mainHandler.post { event(current) }
    }

    private companion object {
        const val BUFFER_SIZE = 8192
        val nextId = AtomicInteger()
        val executor = Executors.newCachedThreadPool()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
