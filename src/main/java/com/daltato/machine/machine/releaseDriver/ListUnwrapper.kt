/*
 * Maps a nullable API result holding a release list to its payload through ApiResultUtils.getData,
 * giving null when the result itself is null; the view model applies it with Transformations.map.
 */
package com.daltato.machine.machine.releaseDriver

import androidx.arch.core.util.Function

import com.daltato.machine.machine.model.entity.ReleaseInfoEntity

import network.result.ApiResult
import common.app.result.ApiResultUtils

internal class ListUnwrapper : Function<ApiResult<List<ReleaseInfoEntity>>?, List<ReleaseInfoEntity>?> {
    override fun apply(input: ApiResult<List<ReleaseInfoEntity>>?): List<ReleaseInfoEntity>? {
        return input?.let { ApiResultUtils.getData(it) }
    }
}
