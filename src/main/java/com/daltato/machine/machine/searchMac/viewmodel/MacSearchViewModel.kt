package com.daltato.machine.machine.searchMac.viewmodel

import ads.MachineTypeHelper
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.api.UserManager
import app.machine.MachineCache
import app.machine.repository4.MachineInfoRepository
import builder.MacListFuncBuilder
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.HomeCacheFilterEntity
import com.daltato.machine.machine.model.entity.MacParentEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import network.result.successDataOrNull
import preference.PreferenceDelegate
import solberia.MacParentRepository
import ui.base.BaseViewModel

/**
 * 机械搜索: the search entry (keyword, area, hot types, history) and the result list of one info
 * type, filtered by type, brand, model, sort and area.
 */
class MacSearchViewModel(
    private val repository: MachineInfoRepository,
    private val parentRepository: MacParentRepository,
    val combinationBinder: ICombinationUI2Binder,
    listFuncBuilder: MacListFuncBuilder
) : BaseViewModel() {

    /** 搜索的信息类型 (1 求租 … 5 招聘), sent with the search entry's result page. */
    var searchType: String = "1"
        private set

    /** The info type of a result list. */
    var infoType: String? = null
        private set

    /** 搜索关键字, two-way bound to the search box. */
    val searchText = MutableLiveData<String>()
    val keywordLiveData: MutableLiveData<String> get() = searchText
    val keyword: MutableLiveData<String> get() = searchText

    val area = MutableLiveData<AreaMacEntity?>()
    val areaLiveData: MutableLiveData<AreaMacEntity?> get() = area

    val historyList = MutableLiveData<List<MacTypeEntityV2>>()

    private val hotsTrigger = MutableLiveData<Boolean>()
    private val hotsResource: LiveData<Resource<MacParentEntity>> = hotsTrigger.switchMap {
        // 热门机型 of the searched info type, at most 12.
        parentRepository.fetchParentFiltered(searchType, "1", null, 12)
    }
    val parentEntity: LiveData<MacParentEntity?> = hotsResource.map { it.successDataOrNull() }
    val loading: LiveData<Boolean> = hotsResource.map { it is Resource.Loading }

    private var typeId: String? = null
    private var sort: Int? = null
    private var status: Int? = null
    private var filter: HomeCacheFilterEntity? = null

    val listUiFuc: MacIListUIFuc<List<MachineInfoEntity>> = listFuncBuilder.get()
    val machineList = MachineList()

    init {
        listUiFuc.requestData { searchMachines() }
    }

    /** The result list: refresh() reloads its first page, machines holds the loaded page. */
    inner class MachineList {
        val machines: LiveData<List<MachineInfoEntity>> get() = listUiFuc.getListData()

        // The list helper reloads the first page in refresh() and moves to the next page in
        // loadMore(), as the other list view models use it. The result page switches its tab state
        // before this page's own filter observer has run, so the reload waits for that round of
        // changes to be delivered.
        fun refresh() {
            Handler(Looper.getMainLooper()).post { listUiFuc.refresh() }
        }

        fun loadMore() {
            listUiFuc.loadMore()
        }
    }

    private fun searchMachines(): LiveData<Resource<List<MachineInfoEntity>>> {
        val recruit = MachineTypeHelper.isRecruit(infoType)
        // Recruit lists filter by the work type and sort by pattern; the others take type, brand
        // and model from the filter and sort by the view pattern.
        val data = repository.fetchMachineInfoList(
            infoType,
            listUiFuc.getItemCount(),
            if (recruit) typeId else filter?.selectMacType?.id,
            area.value?.useId,
            (if (recruit) sort else status) ?: 0,
            keyword = searchText.value,
            screenKW = if (recruit) null else filter?.selectMacBrand?.id,
            streetId = if (recruit) null else filter?.selectMacModel?.id,
            screenDateKW1 = MachineCache.getCurrentArea()?.latitude,
            screenDateKW2 = MachineCache.getCurrentArea()?.longitude
        )
        combinationBinder.bind(data)
        return data
    }

    fun setSearchType(type: String) {
        searchType = type
    }

    fun setFragmentType(type: String?) {
        infoType = type
    }

    /** A city picked after the page's first area reloads the list for it. */
    fun setArea(entity: AreaMacEntity?) {
        val picked = area.isInitialized
        area.value = entity
        if (picked) machineList.refresh()
    }

    /** Sets the keyword and puts it first in the search history. */
    fun setKeyword(keyword: String) {
        searchText.value = keyword
        val list = readHistory().filter { it != keyword }.toMutableList()
        list.add(0, keyword)
        historyJsonStr = list.joinToString(",") { "\"$it\"" }
        loadHistory()
    }

    fun setTypeId(id: String?) {
        typeId = id
    }

    fun setSort(pattern: Int?) {
        sort = pattern
    }

    fun setStatus(pattern: Int?) {
        status = pattern
    }

    fun setFilter(entity: HomeCacheFilterEntity?) {
        filter = entity
    }

    /** Loads the hot types shown under the search box. */
    fun loadData() {
        hotsTrigger.value = true
    }

    fun refresh() {
        loadData()
    }

    /**
     * Posted, so the page's first binding pass has attached the history adapter (it only appends
     * what arrives after).
     */
    fun loadHistory() {
        historyList.postValue(readHistory().map { MacTypeEntityV2(name = it) })
    }

    /**
     * The same store the result page writes, per user: quoted entries joined by commas, newest
     * first.
     */
    private var historyJsonStr by PreferenceDelegate("search_history_type${UserManager.getCurrentUser().userId}", "")

    private fun readHistory(): List<String> {
        return historyJsonStr.split("\",\"")
            .map { it.trim('"') }
            .filter { it.isNotBlank() }
    }
}
