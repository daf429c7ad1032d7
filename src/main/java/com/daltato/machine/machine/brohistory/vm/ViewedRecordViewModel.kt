/*
 * Feeds a paged record list and carries a cursor between pages. When the list helper asks for
 * data, the request block clears the cursor for a fresh load and fetches with the current mode and
 * cursor. Each response then stores its last_id for the next call, and only the first-page request
 * is also bound to the shared UI state.
 */
package com.daltato.machine.machine.brohistory.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.callrecord.CallRecordRepository
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.machine.callrecord.entity.CallRecordEntity
import builder.MacListFuncBuilder
import network.result.successDataOrNull

class ViewedRecordViewModel(
    private val rep: CallRecordRepository,
    val commonUi: ICombinationUI2Binder,
    macIListFuncBuilder: MacListFuncBuilder,
) : ViewModel() {

    var lastId: String? = null
    private var recordType: String? = null

    val listUi: MacIListUIFuc<CallRecordEntity> = macIListFuncBuilder.get()

    init {
        listUi.requestData {
            // When itemCount is 1, the cursor is cleared so the request is sent without a last_id.
            if (listUi.itemCount == 1) {
                lastId = null
            }
            fetchRecords()
        }
    }

    private fun fetchRecords(): LiveData<Resource<CallRecordEntity>> {
        // The repository sends its first argument as mode and its second as last_id.
        val data = rep.fetchCallRecord(recordType, lastId)
        if (listUi.itemCount == 1) {
            commonUi.bindData(data)
        }
        // lastId changes only as the mapped LiveData emits, so the next page depends on this one
        // having been observed.
        return data.map { res ->
            lastId = res.successDataOrNull()?.last_id
            res
        }
    }

    fun refresh() {
        listUi.refresh()
    }

}
