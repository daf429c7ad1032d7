/*
 * Wraps an OkHttp RequestBody so that writing it also reports upload progress. Length and media
 * type come straight from the wrapped body. writeTo routes the wrapped body's bytes through a
 * ForwardingSink that counts each chunk, turns the running total into a percentage of
 * contentLength, and then passes the chunk on. With a null listener, bytes are only forwarded.
 */
package app.upload.progress

import java.io.IOException
import java.math.BigDecimal
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class ProgressRequestBody(requestBody: RequestBody, private var listener: ProgressListener?) : RequestBody() {
    private var bytesWritten: Long = 0
    private var totalBytes: Long = 0
    private var body: RequestBody? = requestBody

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return body!!.contentLength()
    }

    override fun contentType(): MediaType? {
        return body!!.contentType()
    }
    /**
     * 由两个整数变成一个double
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    private fun divide2(v1: Double, v2: Double, scale: Int): Double {
        if (scale < 0) {
            throw IllegalArgumentException("The scale must be a positive integer or zero")
        } else {
            val b1 = BigDecimal(v1.toString())
            val b2 = BigDecimal(v2.toString())
            // Works on the decimal strings of both doubles, so 512 of 2048 gives 0.25 at scale 2;
            // a zero divisor makes divide throw ArithmeticException.
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
        }
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        totalBytes = contentLength()
        // Counters are reset on every writeTo, so a body written again starts its percentages from
        // zero.
        bytesWritten = 0
        val forwardingSink = object : ForwardingSink(sink) {
            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                bytesWritten += byteCount
                listener?.let {
                    // 1000 of 3000 bytes gives 0.33, then 33.0, and toLong truncates it to 33.
                    val percent = divide2(bytesWritten.toDouble(), totalBytes.toDouble(), 2) * 100
                    if (percent <= 100) {
                        it.onProgress(percent.toLong())
                    }
                    // Reports 100 again whenever more bytes have passed than contentLength
                    // announced.
                    if (bytesWritten > totalBytes) {
                        it.onProgress(100)
                    }
                }
                super.write(source, byteCount)
            }
        }
        val bufferedSink = forwardingSink.buffer()
        body?.writeTo(bufferedSink)
        // Flushing pushes the remaining buffered bytes through the counting sink before writeTo
        // returns.
        bufferedSink.flush()
    }
}
