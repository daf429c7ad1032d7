/*
 * Fetches the machine type list once and stores it in MachineCache, skipping the request when a
 * type list is already cached. The response content is turned back into JSON and parsed three
 * times. Each tree gets its own new objects: twice as MacTypeEntity and once as MacTypeEntityV2.
 */
package app.viewmodel

import app.api.MacTypeApi
import app.base3.RequestViewModel
import app.machine.MachineCache
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.model.entity.MacTypeEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import net.jalvovia.ApiResponse
import json.JsonUtils

/**
 * 机型缓存 ViewModel
 *
 * 用于预取机型并写入 MachineCache。
 */
class MacTypeCacheViewModel : RequestViewModel() {

    fun preloadMacTypes() {
        if (MachineCache.getTypeList() != null) {
            return
        }

        // A null response is dropped without calling handleError.
        requestCallback(MacTypeApi.getMacTypes()) { response ->
            response?.let { onMacTypesLoaded(it) }
        }
    }

    private fun onMacTypesLoaded(response: ApiResponse<*>) {
        if (response.isSuccess) {
            val content = JsonUtils.toJson(response.content)
            MachineCache.buildTypeTreeWithAll(
                JsonUtils.fromJson(content, object : TypeToken<List<MacTypeEntity>>() {}.type)
            )
            MachineCache.buildTypeTree(JsonUtils.fromJson(content, object : TypeToken<List<MacTypeEntity>>() {}.type))
            MachineCache.buildTypeV2Tree(
                JsonUtils.fromJson(content, object : TypeToken<List<MacTypeEntityV2>>() {}.type)
            )
        } else {
            handleError(response)
        }
    }
}
