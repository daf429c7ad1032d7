/*
 * Drives a paged machine list filtered by type, brand, model, area and the current location. The
 * list helper calls loadMachineList whenever it needs data. That call reads cacheKey, the area and
 * the filter at call time, so they must be set before refreshList. Filters are stored as JSON in
 * HomeFilterCache under cacheKey, and typeName follows the selected type.
 */
package com.daltato.machine.machine.home.viewmodel

import ads.MachineTypeHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import builder.MacListFuncBuilder
import home.cache.HomeFilterCache
import com.google.gson.reflect.TypeToken
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.HomeCacheFilterEntity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import json.JsonUtils
import app.machine.MachineCache
import app.machine.repository4.MachineInfoRepository
import ui.base.BaseViewModel
import app.api.UserManager

class MacHomeViewModel(
    private val repository: MachineInfoRepository,
    val commonUi: ICombinationUI2Binder,
    macIListFuncBuilder: MacListFuncBuilder
) : BaseViewModel() {

    val listFunc: MacIListUIFuc<List<MachineInfoEntity>> = macIListFuncBuilder.get()

    /**
     * Keys both the filter cache and the repository request; null is passed to both as it is.
     */
    var cacheKey: String? = null

    var pageIndex: Int = 0

    val typeName : LiveData<String>

    var areaData : MutableLiveData<AreaMacEntity?> = MutableLiveData()

    private var filterData : MutableLiveData<HomeCacheFilterEntity?> = MutableLiveData()

    val filter : LiveData<HomeCacheFilterEntity?>
        get() = filterData

    // 页面绑定的筛选条件
    val cacheFilter : LiveData<HomeCacheFilterEntity?>
        get() = filterData

    init {
        // Registers loadMachineList as the data source; the list helper decides when it runs.
        listFunc.requestData { loadMachineList() }
        // Maps the filter to the selected type's name, giving an empty string when there is no
        // filter or no type.
        typeName = filter.map {
            if (MachineTypeHelper.isRecruit(cacheKey))
                it?.selectMacType?.name ?: ""
            else
                it?.selectMacType?.name ?: ""
        }
    }

    var loadState = 1

    private fun loadMachineList(): LiveData<Resource<List<MachineInfoEntity>>> {
        // The type id falls back to the parent id when the selected type has no id. Brand and
        // model default to "0" when unset. Latitude and longitude come from MachineCache's current
        // area and are null when there is none.
        val liveData = repository.fetchMachineInfoList(
            cacheKey,
            listFunc.itemCount,
            filter.value?.selectMacType?.id ?:filter.value?.selectMacType?.pid,
            areaData.value?.useId,
            pageIndex,
            screenKW = filter.value?.selectMacBrand?.id ?: "0",
            streetId = filter.value?.selectMacModel?.id ?: "0",
            screenDateKW1 = MachineCache.getCurrentArea()?.latitude,
            screenDateKW2 = MachineCache.getCurrentArea()?.longitude
        )

        // The request is bound to the shared UI only when itemCount equals 1; other requests are
        // not tracked there.
        if (listFunc.itemCount == 1) {
            commonUi.bind(liveData)
        }

        return liveData
    }

    fun refreshList(){
        listFunc.refresh()
    }

    fun getCacheTitle(): String {
        return if (MachineTypeHelper.isRecruit(cacheKey)){
            ""
        }else{
            ""
        }
    }

    fun currentFilter(): HomeCacheFilterEntity {
        // Returns a new empty filter instead of null when none is set.
        return filter.value ?: HomeCacheFilterEntity()
    }

    fun restoreFilter() {
        // Restores only for a logged-in user; a blank cache or JSON that fails to parse leaves the
        // current filter as it is.
        if (UserManager.getCurrentUser().isLoggedIn()) {
            val cache = HomeFilterCache.getFilterCache(cacheKey)
            if (cache.isNotBlank()) {
                try {
                    val entity: HomeCacheFilterEntity? =
                        JsonUtils.fromJson(cache, HomeCacheFilterTypeToken().type)
                    // Goes through saveFilter, so the parsed filter is also written back; a null
                    // parse result clears the filter and caches an empty one.
                    saveFilter(entity)
                } catch (e: Exception) {
                    // 缓存解析失败时忽略
                }
            }
        }
    }

    fun setArea(areaMacEntity: AreaMacEntity?){
        // Uses setValue, so this must run on the main thread.
        areaData.value = areaMacEntity
    }

    fun saveFilter(entity: HomeCacheFilterEntity?) {
        // The LiveData is updated before the cache write, so observers get the new filter even if
        // the write fails; null is cached as an empty filter.
        filterData.value = entity
        try {
            HomeFilterCache.saveFilterCache(
                cacheKey,
                JsonUtils.toJson(
                    entity ?: HomeCacheFilterEntity()
                )
            )
        } catch (e: Exception) {
            // 缓存写入失败时忽略
        }
    }

    /**
     * 首页筛选缓存类型
     */
    class HomeCacheFilterTypeToken : TypeToken<HomeCacheFilterEntity>()

}
