/*
 * Connects a paged welfare list helper to the repository: the helper's requestData callback runs
 * fetchList, which passes listUi.itemCount to loadWelfareList and, when that count is 1, also
 * hands the same LiveData to the common UI binder.
 */
package com.daltato.machine.machine.welfare.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.machine.machine.model.entity.MyWelfareListData
import builder.MacListFuncBuilder
import app.welfare.WelfareRepository

class MyWelfareViewModel(
    val repository: WelfareRepository,
    val commonUi: ICombinationUIBinder,
    macIListFuncBuilder: MacListFuncBuilder
) : ViewModel() {
    val listUi = macIListFuncBuilder.get<List<MyWelfareListData>>()

    init {
        // Registered in init so the list helper decides when to load; the ViewModel itself does
        // not call fetchList here.
        listUi.requestData {
            fetchList()
        }
    }

    fun fetchList(): LiveData<Resource<List<MyWelfareListData>>> {
        val data = repository.loadWelfareList(listUi.itemCount)
        // Only the first page is bound to the common UI
        if (listUi.itemCount == 1) {
            commonUi.bindData(data)
        }
        return data
    }
}
