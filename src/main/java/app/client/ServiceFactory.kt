/*
 * Builds and caches Retrofit service proxies over one shared OkHttpClient. getService builds
 * Retrofit from BaseUrl on first use, then creates each service interface once and reuses it,
 * keyed by class name. reset drops Retrofit and every cached service, so the next getService
 * rebuilds them against the current BaseUrl. The OkHttpClient and its interceptors are kept across
 * resets.
 */
package app.client

import interceptors.HeaderInterceptor
import interceptors.JsonResponseInterceptor
import interceptors.LoggingInterceptor
import okhttp3.OkHttpClient
import java.net.Proxy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object ServiceFactory {

    @Volatile
    private var retrofit: Retrofit? = null

    /**
     * Keyed by Class.name and read or written only while holding the lock on this object.
     */
    private val services = mutableMapOf<String, Any>()
    private val resetting = AtomicBoolean(false)

    /**
     * Interceptors run in the listed order for each request; the client is built once and survives
     * reset.
     */
    private val client by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder()
            .addInterceptor(JsonResponseInterceptor.getInstance())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(SourceHeaderInterceptor())
            .addInterceptor(LoggingInterceptor())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .proxy(Proxy.NO_PROXY)
            .build()
    }

    private fun initRetrofit() {
        // The volatile field and the re-check inside synchronized mean only one Retrofit is built,
        // even for a caller outside getService's lock.
        if (retrofit == null) {
            retrofit = synchronized(this) {
                retrofit ?: Retrofit.Builder()
                    .baseUrl(BaseUrl.getUrl())
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
        }
    }

    fun <T> getService(service: Class<T>): T {
        return synchronized(this) {
            initRetrofit()
            if (services.containsKey(service.name)) {
                services[service.name] as T
            } else {
                val instance = retrofit!!.create(service) as T
                services[service.name] = instance!!
                instance
            }
        }
    }


    /**
     * 重置网络环境
     *
     */
    fun reset() {
        // A second reset that overlaps a running one returns at once without clearing anything.
        if (resetting.compareAndSet(false, true)) {
            synchronized(this) {
                services.clear()
                retrofit = null
            }
            resetting.getAndSet(false)
        }
    }
}
