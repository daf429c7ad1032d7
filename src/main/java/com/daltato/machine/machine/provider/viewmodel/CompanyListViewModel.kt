/*
 * Fetches a provider list filtered by the area and type selections. The init block hands
 * loadProviders to listUi, which calls it for each load. A separate loading flag is exposed to
 * Java as getStateChecked and written through setLoading.
 */
package com.daltato.machine.machine.provider.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.base3.RequestViewModel
import builder.MacListFuncBuilder
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacTypeEntity
import com.daltato.machine.machine.model.entity.ProviderListEntity
import company.provider.ProviderRepository

class CompanyListViewModel(
        private val rep: ProviderRepository,
        val commonUi: ICombinationUI2Binder,
        macIListFuncBuilder: MacListFuncBuilder
) :
    RequestViewModel() {

    var areaSelection = MutableLiveData<AreaMacEntity>()
    var typeSelection = MutableLiveData<MacTypeEntity>()

    @get:JvmName("getStateChecked")
    val loading = MutableLiveData<Boolean>()
    val listUi = macIListFuncBuilder.get<List<ProviderListEntity>>()

    init {
        listUi.requestData { loadProviders() }
    }

    private fun loadProviders(): LiveData<Resource<List<ProviderListEntity>>> {
        // Unlike the machine-info list, this passes the raw ids, so an empty selection is sent as
        // null and not as "0".
        val service = rep.fetchProviderList(
            listUi.itemCount,
            areaSelection.value?.id,
            typeSelection.value?.id
        )
        // The result is also bound to commonUi only when itemCount is 1.
        if (listUi.itemCount == 1) {
            commonUi.bindData(service)
        }
        return service
    }

    /**
     * This uses LiveData's value setter, so it must be called on the main thread.
     */
    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
