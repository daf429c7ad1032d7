/*
 * Loads a paged machine list filtered by type, area and keyword, plus a machine-type list that
 * loads only on demand. The list UI calls loadList for each page. loadList passes typeId, the item
 * count, the selected type id, the chosen area or the saved location, pageIndex, the keyword and
 * the cached area coordinates to the repository. When the item count reads 1, that request is also
 * bound to the shared UI. Calling triggerReload sets reloadTrigger, which refetches the types,
 * binds their errors and unwraps each Resource with successDataOrNull.
 */
package com.daltato.machine.machine.driver.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.feature_common.list.api.mac.MacIListUIFuc
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import builder.MacListFuncBuilder
import livedata.mapNullableSource
import app.machine.MachineCache
import app.machine.repository4.MachineInfoRepository
import machinetype.MacTypeRepository
import preference.PreferenceDelegate
import network.result.successDataOrNull

class DriverViewModel(private val rep: MacTypeRepository,private val macHomeIndexRep: MachineInfoRepository,
                      val commonUi: ICombinationUI2Binder,
                      macIListFuncBuilder: MacListFuncBuilder
) : ViewModel() {
    val listUi: MacIListUIFuc<List<MachineInfoEntity>> = macIListFuncBuilder.get()

    init {
        listUi.requestData { loadList() }
    }

    var keyword = MutableLiveData<String>("")
    var area = MutableLiveData<AreaMacEntity>()
    var macType = MutableLiveData<MacTypeEntityV2>()
    var pageIndex = 0
    var typeId = "5"


    /**
     * Stored under the preference key locationid with an empty default, and used as the area id
     * whenever no area is selected.
     */
    private var location by PreferenceDelegate("locationid", "")

    private val reloadTrigger = MutableLiveData<Boolean>()

    val macTypes: LiveData<List<MacTypeEntityV2>?> = reloadTrigger.switchMap {
        rep.fetchMacTypes().apply {
            commonUi.errorBinder.bind(this)
        }.mapNullableSource(MacTypeUnwrapFunction)
    }

    private fun loadList(): LiveData<Resource<List<MachineInfoEntity>>> {
        // An unselected machine type sends an empty id, and latitude and longitude are null when
        // MachineCache holds no current area.
        val mutableLiveData = macHomeIndexRep.fetchMachineInfoList(
            typeId,
            listUi.getItemCount(),
            macType.value?.id ?: "",
            area.value?.useId ?: location,
            pageIndex,
            keyword.value,
            "0",
            screenDateKW1 = MachineCache.currentArea?.latitude,
            screenDateKW2 = MachineCache.currentArea?.longitude
        )
        if (listUi.getItemCount() == 1) {
            commonUi.bind(mutableLiveData)
        }
        return mutableLiveData
    }

    fun refresh() {
        listUi.refresh()
    }

    fun triggerReload() {
        reloadTrigger.value = true
    }

    fun isMacTypesEmpty(): Boolean {
        // A null value counts as empty, the same as an empty list.
        return macTypes.value.isNullOrEmpty()
    }

    private object MacTypeUnwrapFunction : Function<Any?, List<MacTypeEntityV2>?> {
        override fun apply(input: Any?): List<MacTypeEntityV2>? {
            val resource = input as Resource<List<MacTypeEntityV2>>?
            return resource?.successDataOrNull()
        }
    }

}
