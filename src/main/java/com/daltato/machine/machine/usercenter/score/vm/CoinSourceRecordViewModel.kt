/*
 * Runs the same record flow as the expand view model, but with type "1" and public date fields in
 * place of setters. The list helper calls loadRecords for each page, which reads startDate and
 * endDate at that moment, so a change applies to the next request. hasRecords tracks whether the
 * refreshed list is non-empty, and coinConfig loads only after triggerLoad.
 */
package com.daltato.machine.machine.usercenter.score.vm

import androidx.lifecycle.LiveData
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
import builder.MacListFuncBuilder
import coinrecord.CoinRecordRepository
import network.result.successDataOrNull

class CoinSourceRecordViewModel constructor(
    private val repository: CoinRecordRepository,
    val commonUi: ICombinationUI2Binder,
    builder: MacListFuncBuilder
) : RequestViewModel() {
    private val type = "1"
    val listUi: MacIListUIFuc<CoinRecordApiInfo>
    var startDate: String
    var endDate: String

    init {
        listUi = builder.get()
        listUi.requestData { loadRecords() }
        startDate = ""
        endDate = ""
    }

    private fun loadRecords(): LiveData<Resource<CoinRecordApiInfo>> =
        repository.getRecordPage(listUi.itemCount, type, endDate, startDate).apply {
            // Binding to commonUi happens only when itemCount equals 1.
            if (listUi.itemCount == 1) {
                commonUi.bind(this)
            }
        }

    /**
     * Declared after init, so listUi is already assigned when this mapping is set up.
     */
    val hasRecords: LiveData<Boolean> = listUi.refreshData.map {
        !it.list.isEmpty()
    }

    private val reloadTrigger = MutableLiveData<Boolean>()
    /**
     * Idle until triggerLoad sets reloadTrigger; each call replaces the previous fetch and emits
     * success data or null.
     */
    val coinConfig: LiveData<CoinConfigData?> = reloadTrigger.switchMap {
        repository.fetchCoinConfig(this.type)
            .also { commonUi.bind(it) }
            .mapNullableSource { resource ->
                resource?.successDataOrNull()
            }
    }

    fun triggerLoad() {
        reloadTrigger.value = true
    }
}
