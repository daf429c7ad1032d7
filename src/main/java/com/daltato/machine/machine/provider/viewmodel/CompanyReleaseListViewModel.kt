/*
 * Loads a MacBaseListData of machine entries filtered by keyword and region text. It extends plain
 * ViewModel rather than RequestViewModel. The init block hands loadReleases to listUi, which calls
 * it for each load.
 */
package com.daltato.machine.machine.provider.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import builder.MacListFuncBuilder
import com.daltato.data.protocol.Resource
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.machine.machine.model.entity.MacBaseListData
import com.daltato.machine.machine.model.entity.MachineInfoEntity
import company.provider.ProviderRepository

class CompanyReleaseListViewModel(
        private val rep: ProviderRepository,
        val commonUi: ICombinationUI2Binder,
        macIListFuncBuilder: MacListFuncBuilder
) : ViewModel() {

    /**
     * Both filters start with no value, so any load made before they are set passes null for them.
     */
    var keyword = MutableLiveData<String>()
    var region = MutableLiveData<String>()

    val listUi = macIListFuncBuilder.get<MacBaseListData<MachineInfoEntity>>()

    init {
        listUi.requestData { loadReleases() }
    }

    private fun loadReleases(): LiveData<Resource<MacBaseListData<MachineInfoEntity>>> {
        val service =
            rep.fetchMacBaseList(listUi.itemCount, keyword.value, region.value)
        // Only when itemCount is 1 is the fetched LiveData also given to commonUi.bindData.
        if (listUi.itemCount == 1) {
            commonUi.bindData(service)
        }
        return service
    }
}
