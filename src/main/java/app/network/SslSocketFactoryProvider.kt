/*
 * Builds an SSLSocketFactory whose client and server certificate checks are passed to the
 * platform's default trust manager. Any setup failure, including the lack of an X509 trust
 * manager, leaves createSslSocketFactory as a RuntimeException wrapping the cause.
 */
package app.network

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslSocketFactoryProvider {

    fun createSslSocketFactory(): SSLSocketFactory {
        return try {
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, createTrustManagers(), SecureRandom())
            sslContext.socketFactory
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun createTrustManagers(): Array<X509TrustManager> {
        return arrayOf(SystemTrustManager())
    }

    // 证书链交给系统默认的信任管理器校验
    class SystemTrustManager : X509TrustManager {

        /**
         * Resolved once per instance at construction. A null KeyStore makes the factory use the
         * system's default trust store, and first() throws if that store yields no
         * X509TrustManager.
         */
        private val delegate: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun checkClientTrusted(chain: Array<X509Certificate?>?, authType: String?) {
            delegate.checkClientTrusted(chain, authType)
        }
        override fun checkServerTrusted(chain: Array<X509Certificate?>?, authType: String?) {
            delegate.checkServerTrusted(chain, authType)
        }
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
}
