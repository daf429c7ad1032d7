package app.intercept

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source
import java.io.IOException

/** Encodes HTTP requests and decodes HTTP responses.  */
interface HttpCodec {
  /**
   * Returns a sink where the request body can be streamed.
   */
  @Throws(IOException::class)
  fun createRequestBody(request: Request, contentLength: Long): Sink

  /** Writes the request headers.  */
  @Throws(IOException::class)
  fun writeRequestHeaders(request: Request)

  /** Flushes the request written so far.  */
  @Throws(IOException::class)
  fun flushRequest()

  /** Read and return response headers.  */
  @Throws(IOException::class)
  fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

  /**
   * Returns the number of bytes in the response body.
   */
  @Throws(IOException::class)
  fun readResponseContentLength(response: Response): Long

  /**
   * Returns a stream that reads the response body.
   */
  @Throws(IOException::class)
  fun openResponseBody(response: Response): Source

  /**
   * Returns the connection that carries this stream.
   */
  fun getConnection(): RealConnection

  /**
   * Cancels this stream.
   */
  fun cancel()

  /**
   * Finish writing the request to the server.
   */
  @Throws(IOException::class)
  fun finishRequest()
}
