package common.app.result

import network.result.ApiResult

/** Reads values out of an [ApiResult]. */
object ApiResultUtils {

    /** The result's payload, null when it carries none. */
    @JvmStatic
    fun <T> getData(result: ApiResult<T>): T? = result.data
}
