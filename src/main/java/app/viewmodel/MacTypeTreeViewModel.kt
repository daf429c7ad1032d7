/*
 * Loads the V2 machine type tree into MachineCache and sets loaded to true once the cache holds
 * it. loadTree checks the cache's current value first, so a filled cache answers at once.
 * Otherwise it sends the GET request from buildTreeRequest, and onTreeLoaded writes the result to
 * the cache.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.RequestViewModel
import app.errors.RequestMacHeaders
import app.machine.MachineCache
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder
import json.JsonUtils

/**
 * 机型树（V2）ViewModel
 *
 * 页面通过 loaded 监听缓存是否就绪。
 */
class MacTypeTreeViewModel : RequestViewModel() {

    /**
     * 机型树加载完成标记
     */
    val loaded = MutableLiveData<Boolean>()

    /**
     * 构建机型树请求
     */
    private fun buildTreeRequest(): RequestBuilder<ApiResponse<List<MacTypeEntityV2>>> {
        // Requests driver-class-tree with tree=1. MacTypeTreeToken supplies the full generic
        // response type, so the list element type survives erasure.
        return RequestMacHeaders.build<ApiResponse<List<MacTypeEntityV2>>>()
            .setResponseType(MacTypeTreeToken().getType())
            .setMethod(RequestBuilder.GET_METHOD)
            .setUrl("driver/driver-class-tree")
            .addQueryParam("tree", "1")
    }

    /**
     * 加载机型树并写入缓存
     */
    fun loadTree() {
        if (MachineCache.getTypeTreeV2LiveData().value != null) {
            // loaded is only ever set to true; after a failure it keeps whatever value it had.
            loaded.value = true
            return
        }
        requestCallback(buildTreeRequest()) { response ->
            onTreeLoaded(response)
        }
    }

    /**
     * 处理机型树返回并写入缓存。
     */
    private fun onTreeLoaded(response: ApiResponse<*>) {
        if (response.isSuccess) {
            // Reads response.data rather than content and converts it through JSON into
            // List<MacTypeEntityV2>.
            val content = JsonUtils.toJson(response.data)
            MachineCache.setTypeV2List(JsonUtils.fromJson(content, object : TypeToken<List<MacTypeEntityV2>>() {}.type))
            loaded.value = true
        } else {
            handleError(response)
        }
    }

    /**
     * 机型树响应类型定义
     */
    class MacTypeTreeToken : TypeToken<ApiResponse<List<MacTypeEntityV2>>>()
}
