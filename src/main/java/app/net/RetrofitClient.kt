package app.net

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A client configuration that also knows its host: [retrofit] is built once, on first use, from
 * [getBaseUrl] and the configured client.
 */
abstract class RetrofitClient : NetClientConfig() {

    abstract fun getBaseUrl(): String

    val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
