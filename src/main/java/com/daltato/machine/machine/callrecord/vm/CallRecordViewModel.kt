/*
 * Drives a paged record list alongside a lookup of one name. The list helper's request block
 * clears the cursor when itemCount is 1 and loads with the stored cursor. Each response saves its
 * last_id, and first-page loads are bound to the shared UI state. requestContact starts a lookup,
 * binds it to that same UI state and pushes it into a trigger, whose switchMap exposes only the
 * latest lookup's success data.
 */
package com.daltato.machine.machine.callrecord.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.callrecord2.CallRecordRepository
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.machine.callrecord.entity.CallRecordEntity
import machine.info.InfoRepository
import livedata.mapNullableSource
import builder.MacListFuncBuilder
import network.result.successDataOrNull

class CallRecordViewModel(
    private val rep: CallRecordRepository,
    private val contactRep: InfoRepository,
    val commonUi: ICombinationUI2Binder,
    macIListFuncBuilder: MacListFuncBuilder,
) : ViewModel() {

    private var lastId: String? = null

    /**
     * JvmName keeps the Java getter named getListUi.
     */
    @get:JvmName("getListUi")
    val uiFucImpl: MacIListUIFuc<CallRecordEntity> = macIListFuncBuilder.get()

    private fun fetchRecords(): LiveData<Resource<CallRecordEntity>> {
        val data = rep.loadCallRecord(lastId)
        if (uiFucImpl.itemCount == 1) {
            commonUi.bindData(data)
        }
        return data.map { res ->
            lastId = res.successDataOrNull()?.last_id
            res
        }
    }

    init {
        uiFucImpl.requestData {
            if (uiFucImpl.itemCount == 1) {
                lastId = null
            }
            fetchRecords()
        }
    }

    fun refresh() {
        uiFucImpl.refresh()
    }

    val contactTrigger = MutableLiveData<LiveData<Resource<String>>>()
    val contactName: LiveData<String?> = contactTrigger.switchMap { source ->
        source.mapNullableSource { res ->
            res?.successDataOrNull()
        }
    }

    /**
     * lastId is read when the list emits, so this reflects whichever response last set the cursor.
     */
    val isFirstPageData = uiFucImpl.getListData().map {
        lastId == "0"
    }

    fun requestContact(id: String, mode: String) {
        contactRep.loadInfo(id, mode).also {
            commonUi.bindData(it)
        }.let {
            contactTrigger.value = it
        }
    }

}
