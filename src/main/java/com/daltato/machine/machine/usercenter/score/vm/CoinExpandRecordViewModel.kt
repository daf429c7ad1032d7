/*
 * Drives a paged list of coin records of type "0" with optional date bounds, plus a coin config
 * fetch. The list helper from the builder calls loadRecords for each page, and that call reads the
 * current dates, so setStartDate and setEndDate only affect later requests. A private summary
 * takes the coin field of whichever list data emitted last. coinConfig stays idle until
 * triggerLoad is called.
 */
package com.daltato.machine.machine.usercenter.score.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base3.RequestViewModel
import livedata.mapNullableSource
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.machine.model.entity.CoinConfigData
import com.daltato.machine.machine.model.entity.CoinRecordApiInfo
import com.daltato.machine.machine.usercenter.score.entity.CoinRecordInfoEntity
import builder.MacListFuncBuilder
import coinrecord.CoinRecordRepository
import network.result.successDataOrNull

class CoinExpandRecordViewModel constructor(
    private val repository: CoinRecordRepository,
    val commonUi: ICombinationUI2Binder,
    builder: MacListFuncBuilder
) : RequestViewModel() {
    private val type = "0"
    val listUi: MacIListUIFuc<CoinRecordApiInfo>
    private val recordList: MutableLiveData<List<CoinRecordInfoEntity>>
    private var startDate: String
    private var endDate: String
    private val coinSummary: MediatorLiveData<String>

    init {
        recordList = MutableLiveData()
        startDate = ""
        endDate = ""
        listUi = builder.get()
        listUi.requestData { loadRecords() }
        coinSummary = MediatorLiveData()
        // Refresh and list emissions write to the same summary, so the later emission overwrites
        // the earlier value.
        coinSummary.addSource(listUi.refreshData) { data ->
            coinSummary.value = data.coin
        }
        coinSummary.addSource(listUi.listData) { data ->
            coinSummary.value = data.coin
        }
    }

    private fun loadRecords(): LiveData<Resource<CoinRecordApiInfo>> =
        repository.getRecordPage(listUi.itemCount, type, endDate, startDate).apply {
            // The request is bound to commonUi only when itemCount equals 1; other pages load
            // without that binding.
            if (listUi.itemCount == 1) {
                commonUi.bind(this)
            }
        }

    /**
     * This initializer runs after the init block, so listUi is already assigned; it emits true
     * when the refreshed list has at least one entry.
     */
    val hasRecords: LiveData<Boolean> = listUi.refreshData.map {
        !it.list.isEmpty()
    }

    private val reloadTrigger = MutableLiveData<Boolean>()
    /**
     * Nothing is fetched until reloadTrigger gets a value. Each triggerLoad starts a new fetch,
     * and switchMap drops the previous source. The result is the success data or null.
     */
    val coinConfig: LiveData<CoinConfigData?> = reloadTrigger.switchMap {
        repository.fetchCoinConfig(this.type)
            .also { commonUi.bind(it) }
            .mapNullableSource { resource ->
                resource?.successDataOrNull()
            }
    }

    fun setStartDate(date: String) {
        startDate = date
    }

    fun setEndDate(date: String) {
        endDate = date
    }

    fun triggerLoad() {
        reloadTrigger.value = true
    }
}
