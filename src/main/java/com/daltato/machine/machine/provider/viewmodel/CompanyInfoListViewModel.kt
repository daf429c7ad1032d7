/*
 * Keeps the page, type and area filters for a machine-info list and fetches that list through
 * ProviderRepository. The init block hands loadMachines to listUi, and each call reads the current
 * filter values plus the coordinates of MachineCache's current area.
 */
package com.daltato.machine.machine.provider.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.base3.RequestViewModel
import builder.MacListFuncBuilder
import app.machine.MachineCache
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacTypeEntity
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import company.provider.ProviderRepository

class CompanyInfoListViewModel(
        private val rep: ProviderRepository,
        val commonUi: ICombinationUI2Binder,
        macIListFuncBuilder: MacListFuncBuilder
) : RequestViewModel() {
    /**
     * Kept as a string starting at "1" and read again on every load.
     */
    var page: MutableLiveData<String> = MutableLiveData("1")
    /**
     * The JvmName makes Java and binding code see this getter as getTitle, while Kotlin still uses
     * categoryName; the getters below are renamed in the same way.
     */
    @get:JvmName("getTitle")
    var categoryName = MutableLiveData("机械求租")

    @get:JvmName("getArea")
    var areaSelection = MutableLiveData<AreaMacEntity>()
    @get:JvmName("getMacType")
    var typeSelection = MutableLiveData<MacTypeEntity>()

    @get:JvmName("getListUIFuc")
    val listUi = macIListFuncBuilder.get<List<MachineInfoEntity>>()

    init {
        listUi.requestData { loadMachines() }
    }

    private fun loadMachines(): LiveData<Resource<List<MachineInfoEntity>>> {
        // A missing type or area selection is sent as "0", and latitude and longitude are sent as
        // null when MachineCache has no current area.
        val service = rep.fetchMachineInfoList(
            listUi.itemCount,
            page.value,
            typeSelection.value?.id ?: "0",
            areaSelection.value?.useId ?: "0",
            latitude = MachineCache.currentArea?.latitude,
            longitude = MachineCache.currentArea?.longitude
        )
        // The same LiveData is also bound to commonUi only when itemCount is 1; with any other
        // count it is just returned to listUi.
        if (listUi.itemCount == 1) {
            commonUi.bindData(service)
        }
        return service
    }
}
