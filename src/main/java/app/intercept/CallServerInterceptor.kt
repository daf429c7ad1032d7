package app.intercept

import app.http.Interceptor
import app.http.Response
import app.io.buffer
import app.util.EMPTY_RESPONSE
import java.io.IOException
import java.net.ProtocolException

class CallServerInterceptor(private val forWebSocket: Boolean) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val realChain = chain as RealInterceptorChain
    // An exchange must already be attached to the chain; otherwise this throws.
    val exchange = realChain.exchange()!!
    var request = realChain.request()
    val requestBody = request.body
    val sentRequestMillis = System.currentTimeMillis()

    exchange.writeRequestHeaders(request)

    // Whether the response-headers event still has to be reported.
    var headersEventPending = true
    var responseBuilder: Response.Builder? = null
    if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
      // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
      // Continue" response before transmitting the request body. If we don't get that, return
      // what we did get without ever transmitting the request body.
      if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
        exchange.flushRequest()
        // A null builder means the server sent 100 Continue and the body is written below. A
        // non-null builder is the final response, and the body is never sent.
        responseBuilder = exchange.readResponseHeaders(true)
        exchange.responseHeadersEnd()
        headersEventPending = false
      }

      if (responseBuilder == null) {
        // A duplex body stays open after writing, so finishRequest below is skipped for it.
        if (requestBody.isDuplex) {
          // Prepare a duplex body so that the application can send a request body later.
          exchange.flushRequest()
          val bufferedRequestBody = exchange.createRequestBody(request, true).buffer()
          requestBody.writeTo(bufferedRequestBody)
        } else {
          // Write the request body if the "Expect: 100-continue" expectation was met.
          val bufferedRequestBody = exchange.createRequestBody(request, false).buffer()
          requestBody.writeTo(bufferedRequestBody)
          // Closed before finishRequest so the whole body is written first.
          bufferedRequestBody.close()
        }
      } else {
        exchange.noRequestBody()
        if (!exchange.connection.isMultiplexed) {
          // If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1 connection
          // from being reused. Otherwise we're still obligated to transmit the request body to
          // leave the connection in a consistent state.
          exchange.noNewExchangesOnConnection()
        }
      }
    } else {
      exchange.noRequestBody()
    }

    if (requestBody == null || !requestBody.isDuplex) {
      exchange.finishRequest()
    }

    if (responseBuilder == null) {
      responseBuilder = exchange.readResponseHeaders(false)!!
      if (headersEventPending) {
        exchange.responseHeadersEnd()
        headersEventPending = false
      }
    }

    var response = responseBuilder
        .request(request)
        .handshake(exchange.connection.handshake)
        .sentRequestAtMillis(sentRequestMillis)
        .receivedResponseAtMillis(System.currentTimeMillis())
        .build()
    var code = response.code

    // Only one 100 response is skipped; the second read is taken as the final headers.
    if (code == 100) {
      // server sent a 100-continue even though we did not request one.
      // try again to read the actual response
      responseBuilder = exchange.readResponseHeaders(false)!!
      if (headersEventPending) {
        exchange.responseHeadersEnd()
      }

      response = responseBuilder
          .request(request)
          .handshake(exchange.connection.handshake)
          .sentRequestAtMillis(sentRequestMillis)
          .receivedResponseAtMillis(System.currentTimeMillis())
          .build()

      code = response.code
    }

    exchange.responseHeadersReceived(response)

    // For a 101 upgrade the stream is not opened as a body; an empty body is attached instead.
    val response1 = if (forWebSocket && code == 101) {
      // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
      response.newBuilder()
          .body(EMPTY_RESPONSE)
          .build()
    } else {
      response.newBuilder()
          .body(exchange.openResponseBody(response))
          .build()
    }

    // Either side asking to close stops the connection from carrying further exchanges.
    if ("close".equals(response1.request.header("Connection"), ignoreCase = true) ||
        "close".equals(response1.header("Connection"), ignoreCase = true)) {
      exchange.noNewExchangesOnConnection()
    }

    // An unknown length reads as -1 and passes; only a positive length on 204 or 205 fails.
    if ((code == 204 || code == 205) && (response1.body?.contentLength() ?: -1L) > 0L) {
      throw ProtocolException(
          "HTTP " + code + " had non-zero Content-Length: " + response1.body?.contentLength())
    }

    return response1
  }
}
