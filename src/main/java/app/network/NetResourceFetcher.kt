package app.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.config.DebugSettings
import app.coroutine.DispatcherProvider
import app.log.AuthLogger
import com.daltato.data.protocol.Resource
import network.result.ApiResult

// 网络请求封装类

object NetResourceFetcher {

    /** The fetcher itself, for callers that reach it as NetResourceFetcher.instance. */
    val instance: NetResourceFetcher get() = this

    /**
     * The payload is handed on as the Result the caller declares: the APIs declare nullable list
     * rows and fields that the parsed answers never hold.
     */
    @Suppress("UNCHECKED_CAST")
    fun <Result> fetchLiveData(
        fetchNetData: suspend () -> ApiResult<*>?
    ): LiveData<Resource<Result>> {
        return fetchAndMap<Any?, Result, ApiResult<*>>(
            fetchNetData = fetchNetData,
            mapSuccess = { it as Result? } // 默认透传结果
        )
    }

    fun <R, T, Entity : ApiResult<out R?>> fetchAndMap(
        fetchNetData: suspend () -> Entity?,
        mapSuccess: suspend (R?) -> T?
    ): LiveData<Resource<T>> {
        // The block runs on the IO dispatcher once the LiveData becomes active.
        return liveData(context = DispatcherProvider.ioDispatcher()) {
            // Exceptions from the request and from mapSuccess both end in the catch below.
            try {
                // 发射加载状态
                emit(Resource.Loading)

                // 执行网络请求
                // A missing body counts as a failed request.
                val result = fetchNetData() ?: throw IllegalStateException("empty response")
                if (result.isOK) {
                    // 转换成功结果
                    val mappedData = mapSuccess(result.data)
                    emit(Resource.Success(mappedData, result.msg))
                } else {
                    AuthLogger.error(result.msg)
                    // Failed results still pass their data along with code and msg.
                    emit(
                        Resource.Error(
                            errorCode = result.code,
                            errorMsg = result.msg,
                            data = result.data
                        )
                    )
                }
            } catch (e: Exception) {
                // Stack traces print only in debug builds, but the message is logged in every
                // build.
                if (DebugSettings.isDebug()) e.printStackTrace()
                AuthLogger.error("发起请求时出错：${e.message}")

                // 统一异常处理
                emit(
                    Resource.Error(
                        exception = e
                    )
                )
            }
        }
    }
}
