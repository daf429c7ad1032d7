/*
 * Drives a paged device list and a separate machine-summary lookup. The list UI runs the
 * requestData block for each page, and loadPage fetches devices with the stored cursor and filter
 * key. It then records the returned last_id so the next call continues from there. When the list
 * UI's item count reads 1, the cursor is cleared first and the request is bound to the shared
 * loading and error UI. Setting query re-runs getMachineSummary through switchMap and unwraps each
 * Resource with successDataOrNull.
 */
package com.daltato.machine.machine.device.vm

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUIBinder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.machine.device.entity.DeviceEntity
import builder.MacListFuncBuilder
import livedata.mapNullableSource
import machine.repository.MachineRepository
import network.result.successDataOrNull

class DeviceListViewModel(
    private val rep: MachineRepository,
    val commonUi: ICombinationUIBinder,
    macIListFuncBuilder: MacListFuncBuilder
) : ViewModel() {

    private var lastId: String? = null
    /**
     * Read on every page load, so a change takes effect only on the next request.
     */
    var filterKey: String? = null

    val listUi: MacIListUIFuc<DeviceEntity> = macIListFuncBuilder.get()

    init {
        listUi.requestData {
            // The first page starts again without a cursor
            if (listUi.getItemCount() == 1) {
                lastId = null
            }
            this.loadPage()
        }
    }

    /**
     * Null rather than true when the refreshed page has no list, so a missing list does not count
     * as empty.
     */
    val emptyState = listUi.refreshData.map { it.list?.isEmpty() }
    // The name the empty-view include binds (DeviceListBinding4).
    val showDataNullView: LiveData<Boolean?> get() = emptyState
    val query = MutableLiveData<String?>()
    val result = query.switchMap {
        val result = rep.getMachineSummary(it)
        commonUi.bind(result)
        result.mapNullableSource(ResourceUnwrapFunction)
    }

    fun setQuery(uu: String?) {
        query.value = uu
    }

    private fun loadPage(): LiveData<Resource<DeviceEntity>> {
        val mutableLiveData =
            rep.getDevice(lastId, filterKey)
        if (listUi.getItemCount() == 1) {
            commonUi.bind(mutableLiveData)
        }
        // Remember the cursor of the loaded page for the next request
        return mutableLiveData.map { res -> lastId = res.successDataOrNull()?.last_id;res }
    }


    private object ResourceUnwrapFunction:Function<Any, Any?>{
        override fun apply(t: Any?): Any? {
            val resource = t as Resource<*>?
            return resource?.successDataOrNull()
        }

    }
}
