/*
 * Feeds a paged list and a one-off update result to the screen. The init block registers
 * loadCollectList as the list's data callback. Each call queries the repository with the list's
 * item count, and only a count of 1 binds the result to the shared UI binder. queryCollection
 * binds its update to that same binder and forwards each success payload into liveResult through a
 * forever observer, which is replaced on each call and removed in onCleared.
 */
package com.daltato.machine.machine.usercenter.collect.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import builder.MacListFuncBuilder
import app.machine.MachineCache
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.machine.model.entity.MacBaseListData
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import livedata.mapNullableSource
import app.machine.repository3.MachineRepository
import network.result.successDataOrNull

class CollectListViewModel(
    rep: MachineRepository,
    commonUi: ICombinationUI2Binder,
    macIListFuncBuilder: MacListFuncBuilder
) : ViewModel() {

    private val repository = rep
    val uiBinder = commonUi

    fun queryCollection(id: String?, mode: String?, type: String?) {
        val data = repository.updateMode(id, mode, type)
        uiBinder.bindResource(data)
        // Emits the success data only; loading and failed resources emit nothing.
        resultCleanup?.invoke()
        val source = data.mapNullableSource { resource -> resource?.successDataOrNull() }
        // Null is skipped, so liveResult keeps the last success value.
        val observer = Observer<Any?> { if (it != null) _liveResult.value = it }
        // observeForever has no lifecycle owner, so the observer stays attached until the cleanup
        // stored on the next line is invoked.
        source.observeForever(observer)
        resultCleanup = { source.removeObserver(observer) }
    }

    private var resultCleanup: (() -> Unit)? = null

    override fun onCleared() {
        resultCleanup?.invoke()
        super.onCleared()
    }


    @get:JvmName("getListUI")
    val listUi: MacIListUIFuc<MacBaseListData<MachineInfoEntity>> = macIListFuncBuilder.get()

    private val _liveResult: MutableLiveData<Any> = MutableLiveData()

    val liveResult: LiveData<Any>
        get() = _liveResult

    /**
     * This block runs after listUi is initialized above, because Kotlin runs property initializers
     * and init blocks in source order.
     */
    init {
        listUi.requestData {
            loadCollectList()
        }
    }

    fun loadCollectList(): LiveData<Resource<MacBaseListData<MachineInfoEntity>>> {
        val data = repository.queryMachineList(
            listUi.itemCount,
            pageSize = "10",
            latitude = MachineCache.currentArea?.latitude,
            longitude = MachineCache.currentArea?.longitude
        )

        // Bind the result to the page UI only on the first page
        if (listUi.itemCount == 1) {
            uiBinder.bindResource(data)
        }
        return data
    }
}
