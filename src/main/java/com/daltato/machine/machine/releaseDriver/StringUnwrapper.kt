/*
 * Singleton counterpart of the list unwrapper for string results: a null input gives null, and
 * otherwise ApiResultUtils.getData extracts the payload.
 */
package com.daltato.machine.machine.releaseDriver

import androidx.arch.core.util.Function

import network.result.ApiResult
import common.app.result.ApiResultUtils

object StringUnwrapper : Function<ApiResult<String>?, String?> {
    override fun apply(input: ApiResult<String>?): String? {
        return input?.let { ApiResultUtils.getData(it) }
    }
}
